/*
 * Keeps bulletins in one SQLite table. open and close wrap a SQLiteOpenHelper, and every query and
 * delete goes through checkOpen. Reads return ContentProtectedBulletin objects ordered by date,
 * newest first, taken from every account's rows; only deleteForCurrentUser filters by owner_id.
 * Calls must come after open and before close, since close sets the database back to null.
 */
package app.legacy;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mega.app.ut.it.ContentProtectedBulletin;

import org.telegram.messenger.UserConfig;

/**
 * SQLite store of bulletins. Each row belongs to the account (owner_id) that stored it. open must
 * come before the queries; a query on a closed store throws SQLException.
 */
public class BulletinStore {
    public static final String DATABASE = "bulletins.db";
    public static final String TABLE = "bulletins";
    public static final String OWNER_ID = "owner_id";
    public static final String UID = "uid";
    public static final String TYPE = "type";
    public static final String TEXT = "text";
    public static final String DATE = "date";

    private final Helper helper;
    /**
     * Null until open and again after close; checkOpen turns null into an SQLException.
     */
    private SQLiteDatabase database;

    public BulletinStore(Context context) {
        helper = new Helper(context);
    }

    public void open() throws SQLException {
        // The first time, getWritableDatabase creates the file and runs Helper.onCreate to build
        // the table.
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        database = null;
    }

    /** Every stored bulletin, the newest first. */
    public List<ContentProtectedBulletin> getAllBulletins() throws SQLException {
        return query(null, null);
    }

    public List<ContentProtectedBulletin> getBulletinsByType(int type) throws SQLException {
        // The type is bound as a string, and SQLite converts it by the INTEGER column's affinity,
        // so type 3 matches rows stored with 3.
        return query(TYPE + " = ?", new String[]{String.valueOf(type)});
    }

    /** Deletes the rows of the account in use only. */
    public void deleteForCurrentUser() throws SQLException {
        // owner_id is the client user id of the account selected at the moment of the call.
        checkOpen().delete(TABLE, OWNER_ID + " = ?", new String[]{String.valueOf(currentUserId())});
    }

    private List<ContentProtectedBulletin> query(String selection, String[] args) {
        List<ContentProtectedBulletin> bulletins = new ArrayList<>();
        // This column order fixes the cursor indexes read below: 0 uid, 1 type, 2 text, 3 date.
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = checkOpen().query(TABLE, new String[]{UID, TYPE, TEXT, DATE}, selection, args, null, null, DATE + " DESC")) {
            while (cursor.moveToNext()) {
                ContentProtectedBulletin bulletin = new ContentProtectedBulletin();
                bulletin.setUid(cursor.getLong(0));
                bulletin.setType(cursor.getInt(1));
                // Text is the only nullable column, so a bulletin's text may be null.
                bulletin.setText(cursor.getString(2));
                bulletin.setDate(cursor.getLong(3));
                bulletins.add(bulletin);
            }
        }
        return bulletins;
    }

    private SQLiteDatabase checkOpen() {
        if (database == null) {
            throw new SQLException("BulletinStore is not open");
        }
        return database;
    }

    private static long currentUserId() {
        return UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1; onUpgrade does nothing.
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + OWNER_ID + " INTEGER NOT NULL, " + UID + " INTEGER NOT NULL, " + TYPE + " INTEGER NOT NULL, "
                    + TEXT + " TEXT, " + DATE + " INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
