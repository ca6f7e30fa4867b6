/*
 * Stores the film details cache in table video_details, one JSON string per film id (sid).
 * getInstance opens the database through VodStore, findBySid reads a row back and save writes one.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ev.player.model.VideoDetails;

import d.b.b.a.a.VodStore;

/**
 * Cached film details (table video_details of the app's store), keyed by film id.
 */
public class VideoDetailsDao {
    public final SQLiteDatabase db;

    public VideoDetailsDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Each call builds a new DAO over the writable database that VodStore returns; nothing is
     * cached here.
     */
    public static VideoDetailsDao getInstance(Context context) {
        return new VideoDetailsDao(VodStore.get(context).getWritableDatabase());
    }

    /**
     * Returns null when no row matches. Only the first row's json is read, and the cursor is
     * closed before returning.
     */
    public VideoDetails findBySid(String sid) {
        Cursor cursor = db.rawQuery("SELECT json FROM video_details WHERE sid = ?", new String[]{sid});
        VideoDetails details = null;
        if (cursor.moveToFirst()) {
            details = new VideoDetails();
            details.sid = sid;
            details.json = cursor.getString(0);
        }
        cursor.close();
        return details;
    }

    public void save(VideoDetails details) {
        ContentValues values = new ContentValues();
        values.put("sid", details.sid);
        values.put("json", details.json);
        // With CONFLICT_REPLACE, a row that clashes on a unique or primary key is replaced instead
        // of the insert failing.
        db.insertWithOnConflict("video_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
