/*
 * Stores one UserSettings row per user_id in a SQLite table of boolean flags kept as 0 or 1
 * integers. values maps a record to columns and query maps rows back in COLUMNS order, so those
 * two, the table and COLUMNS must stay in step. insertSettings stamps the row with the selected
 * account's user id as owner_id, updateSettings leaves it as it is, and reads and deletes by
 * user_id ignore the owner. Every call after openDatabase uses the database field directly, so
 * calling one before openDatabase or after close throws NullPointerException.
 */
package app.legacy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import mega.app.ut.it.UserSettings;

import org.telegram.messenger.UserConfig;

/**
 * SQLite store of per-user flag records, one row per user. Each row also keeps the account
 * (owner_id) that stored it, which deleteForCurrentUser goes by. openDatabase must come before the
 * other calls.
 */
public class SettingsStore {
    private static final String DATABASE = "user_settings.db";
    private static final String TABLE = "user_settings";
    /**
     * Order matters: query reads index 0 as user_id and indexes 1 to 6 as the flags, in this
     * order.
     */
    private static final String[] COLUMNS = {"user_id", "online", "offline", "picture", "name", "username", "phone"};

    private final Helper helper;
    private SQLiteDatabase database;

    public SettingsStore(Context context) {
        helper = new Helper(context);
    }

    public void openDatabase() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        database = null;
    }

    /** The user's record, or a record with user_id 0 and every flag off when none is stored. */
    public UserSettings getSettingsByUserId(long userId) {
        ArrayList<UserSettings> found = query("user_id = ?", new String[]{String.valueOf(userId)});
        // user_id is UNIQUE in the table, so at most one row can match.
        return found.isEmpty() ? new UserSettings() : found.get(0);
    }

    public ArrayList<UserSettings> getAllSettings() {
        return query(null, null);
    }

    public void insertSettings(UserSettings settings) {
        ContentValues values = values(settings);
        values.put("owner_id", currentUserId());
        // insert returns -1 instead of throwing when a constraint fails, so inserting a user_id
        // already stored leaves the old row as it was; a stored user is changed through
        // updateSettings.
        database.insert(TABLE, null, values);
    }

    public void updateSettings(UserSettings settings) {
        // Writes user_id and every flag but not owner_id, so the row keeps the account that
        // inserted it; a user_id with no row changes nothing.
        database.update(TABLE, values(settings), "user_id = ?", new String[]{String.valueOf(settings.user_id)});
    }

    public void deleteByUserId(long userId) {
        database.delete(TABLE, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    /** Deletes the records the account in use stored. */
    public void deleteForCurrentUser() {
        // Rows stored while another account was selected stay in place.
        database.delete(TABLE, "owner_id = ?", new String[]{String.valueOf(currentUserId())});
    }

    private static long currentUserId() {
        return UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
    }

    private static ContentValues values(UserSettings settings) {
        ContentValues values = new ContentValues();
        // ContentValues stores each boolean flag as 1 or 0.
        values.put("user_id", settings.user_id);
        values.put("online", settings.online);
        values.put("offline", settings.offline);
        values.put("picture", settings.picture);
        values.put("name", settings.name);
        values.put("username", settings.username);
        values.put("phone", settings.phone);
        return values;
    }

    private ArrayList<UserSettings> query(String selection, String[] args) {
        ArrayList<UserSettings> records = new ArrayList<>();
        // Ordered by _id, so the oldest insert comes first; try-with-resources closes the cursor.
        try (Cursor cursor = database.query(TABLE, COLUMNS, selection, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                UserSettings settings = new UserSettings();
                settings.user_id = cursor.getLong(0);
                // Any non-zero value counts as true.
                settings.online = cursor.getInt(1) != 0;
                settings.offline = cursor.getInt(2) != 0;
                settings.picture = cursor.getInt(3) != 0;
                settings.name = cursor.getInt(4) != 0;
                settings.username = cursor.getInt(5) != 0;
                settings.phone = cursor.getInt(6) != 0;
                records.add(settings);
            }
        }
        return records;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // UNIQUE on user_id gives at most one row per user; owner_id is NOT NULL and is set
            // only by insertSettings.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id INTEGER NOT NULL, "
                    + "user_id INTEGER NOT NULL UNIQUE, online INTEGER NOT NULL, offline INTEGER NOT NULL, "
                    + "picture INTEGER NOT NULL, name INTEGER NOT NULL, username INTEGER NOT NULL, phone INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
