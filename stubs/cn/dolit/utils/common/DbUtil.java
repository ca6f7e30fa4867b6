package cn.dolit.utils.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the unserved dolit library's local store (cn.dolit.utils.common.DbUtil), on Android's
 * SQLite: the cached live list (one row) and the JSON texts of the film pages (by id).
 */
public class DbUtil extends SQLiteOpenHelper {

    public DbUtil(Context context) {
        super(context, "dolit.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE list_cache (id INTEGER PRIMARY KEY, content TEXT)");
        db.execSQL("CREATE TABLE json_txt (id TEXT PRIMARY KEY, name TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The saved live list, "" when there is none */
    public String getListCache() {
        return read("SELECT content FROM list_cache WHERE id = 1", new String[0]);
    }

    public void saveListCache(String content) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("content", content);
        getWritableDatabase().replace("list_cache", null, values);
    }

    public void DelListCache() {
        getWritableDatabase().delete("list_cache", null, null);
    }

    public void SaveJsonTxt(String id, String name, String content) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("content", content);
        getWritableDatabase().replace("json_txt", null, values);
    }

    /** The JSON text saved under id, "" when there is none */
    public String getJsonTxt(String id) {
        return read("SELECT content FROM json_txt WHERE id = ?", new String[]{id});
    }

    public void DelJsonTxt() {
        getWritableDatabase().delete("json_txt", null, null);
    }

    private String read(String sql, String[] args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }
}
