/*
 * One SQLiteOpenHelper over vod_store.db holds three tables: film for favourites, history for
 * played films, and video_details. get keeps one shared instance tied to the application context,
 * and favourites and history return that same object. Favourites are stored as Gson JSON keyed by
 * film id and read back as whatever class the caller passes. History rows carry a time stamp
 * written on each save and are read newest first.
 */
package d.b.b.a.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ev.player.model.Model_history;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own local store (SQLite): favourite films, play history and cached film
 * details (VideoDetailsDao). Films are kept as JSON by id.
 */
public class VodStore extends SQLiteOpenHelper {
    /**
     * Shared by every caller of get, favourites and history, and guarded by get's synchronized
     * lock.
     */
    public static VodStore instance;
    public final Context context;

    public VodStore(Context context) {
        super(context, "vod_store.db", null, 1);
        this.context = context;
    }

    public static synchronized VodStore get(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, so the helper never keeps a
        // context other than the current application's.
        if (instance == null || instance.context != app) {
            instance = new VodStore(app);
        }
        return instance;
    }

    /** 收藏的影片 */
    public static VodStore favourites(Context context) {
        return get(context);
    }

    /** 播放记录 */
    public static VodStore history(Context context) {
        return get(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, collect on an id already stored overwrites that film's
        // JSON.
        db.execSQL("CREATE TABLE film (id TEXT PRIMARY KEY, json TEXT)");
        // subcatid is the key, so each film has one row; the time column exists only to order
        // getHistory.
        db.execSQL("CREATE TABLE history (subcatid TEXT PRIMARY KEY, cid TEXT, name TEXT, json TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE video_details (sid TEXT PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** all favourite films, read as the given class */
    public <T> List<T> getFavourites(Class<T> type) {
        List<T> list = new ArrayList<>();
        // There is no ORDER BY, so favourites come back in whatever order SQLite returns them.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM film", null);
        while (cursor.moveToNext()) {
            // Gson maps the stored JSON onto the requested class, so fields that class lacks are
            // dropped and missing ones stay at their defaults.
            list.add(new Gson().fromJson(cursor.getString(0), type));
        }
        cursor.close();
        return list;
    }

    /** adds a film to the favourites */
    public void collect(int id, Object film) {
        ContentValues values = new ContentValues();
        // The int id is stored as text; removeFavourite converts it the same way so the keys
        // match.
        values.put("id", String.valueOf(id));
        values.put("json", new Gson().toJson(film));
        getWritableDatabase().insertWithOnConflict("film", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** removes a favourite by film id */
    public void removeFavourite(int id) {
        getWritableDatabase().delete("film", "id = ?", new String[]{String.valueOf(id)});
    }

    /** the play history, latest first */
    public List<Model_history> getHistory() {
        List<Model_history> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT subcatid, cid, name, json FROM history ORDER BY time DESC", null);
        while (cursor.moveToNext()) {
            Model_history item = new Model_history();
            item.subcatid = cursor.getString(0);
            item.cid = cursor.getString(1);
            item.name = cursor.getString(2);
            item.json = cursor.getString(3);
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /** records a played film (one row a film) */
    public void saveHistory(Model_history item) {
        ContentValues values = new ContentValues();
        values.put("subcatid", item.subcatid);
        values.put("cid", item.cid);
        values.put("name", item.name);
        values.put("json", item.json);
        // Each save takes the current time, so replaying a film moves it to the top of getHistory.
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE swaps the existing row for the same subcatid instead of failing.
        getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** removes a history row by film id */
    public void removeHistory(String subcatid) {
        getWritableDatabase().delete("history", "subcatid = ?", new String[]{subcatid});
    }
}
