/*
 * Opens the app's SQLite database, deletes and recreates the file when the opened database is not
 * flagged valid, and builds the full schema on first creation. onCreate runs every CREATE
 * statement in one transaction. Only if that transaction succeeds does it seed default rows
 * through several table helpers. It then stamps first-start timestamps in Preferences, whether or
 * not creation succeeded. onUpgrade passes version steps to DatabaseUpgrader only within a bounded
 * range.
 */
package app.androidx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class BoostDatabase extends DatabaseHelper {
    private static final String DATABASE_NAME = "boost.db";
    /**
     * Highest schema version onUpgrade accepts; a newVersion above this value makes onUpgrade skip
     * the upgrader entirely.
     */
    private static final int DATABASE_VERSION = 26;
    /**
     * onCreate and onUpgrade read this, so the constructor sets it before it first opens the
     * database.
     */
    private Context context;

    public BoostDatabase(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
        this.context = context;
        try {
            // The database is opened at once so the valid flag can be checked here; when it is
            // set, the existing file is kept as is.
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (valid) {
                return;
            }
            // Recreate the database when it could not be opened properly.
            if (writableDatabase != null) {
                writableDatabase.close();
            }
            // Closing first releases the handle before the file is deleted, so the second open
            // starts from an empty file and the schema is built from scratch.
            this.context.deleteDatabase(DATABASE_NAME);
            getWritableDatabase();
        } catch (Exception e) {
            // On any failure during opening or recreation, the file is deleted without reopening,
            // so the next open starts from an empty database.
            this.context.deleteDatabase(DATABASE_NAME);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // If any statement throws, the catch logs it and setTransactionSuccessful is never
        // reached, so endTransaction rolls back every table and created is not set here.
        database.beginTransaction();
        try {
            database.execSQL(SettingsTable.CREATE_TABLE_SQL);
            // ON CONFLICT REPLACE on the unique package_name means inserting a package already
            // present deletes the old row and writes a new one, so each package appears at most
            // once; the other tables with this clause behave the same way.
            database.execSQL("CREATE TABLE IF NOT EXISTS [ignore_list_table] (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, UNIQUE (package_name) ON CONFLICT REPLACE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS [accessibility_ignore_list_table] (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, UNIQUE (package_name) ON CONFLICT REPLACE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS [app_launch_statistics_table] (id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, launch_count INTEGER, last_launch_time TEXT, total_use_time INTEGER)");
            database.execSQL(GameLibLoader.CREATE_TABLE_SQL);
            database.execSQL(IgnoreGameTable.CREATE_TABLE_SQL);
            database.execSQL(GameBoostBoxTable.CREATE_TABLE_SQL);
            database.execSQL(CleanScanOvertimeTable.CREATE_SQL);
            database.execSQL(TaskTable.CREATE_TABLE_SQL);
            database.execSQL("CREATE TABLE IF NOT EXISTS [cpu_use] (_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,mark_time NUMERIC DEFAULT 0,running_time NUMERIC DEFAULT 0,total_time NUMERIC DEFAULT 0,UNIQUE (package_name) ON CONFLICT REPLACE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS [cpu_problem] (_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,cpu_usage NUMERIC DEFAULT 0,UNIQUE (package_name) ON CONFLICT REPLACE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS [cpu_thief] (_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,cpu_usage NUMERIC DEFAULT 0,cpu_record_count NUMERIC DEFAULT 0,UNIQUE (package_name) ON CONFLICT REPLACE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS [duplicate_photo] (_id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT,photo_time TEXT,photo_timestamp NUMERIC DEFAULT 0,photo_width NUMERIC DEFAULT 0,photo_height NUMERIC DEFAULT 0,photo_size NUMERIC DEFAULT 0,flash TEXT,orientation TEXT,white_balance TEXT,row_index NUMERIC DEFAULT 0,can_show NUMERIC DEFAULT 1,photo_phash TEXT,UNIQUE (path) ON CONFLICT REPLACE)");
            // Unlike the statements above, these four lack IF NOT EXISTS, so if any of these
            // tables already exists the statement throws and the whole creation transaction rolls
            // back.
            database.execSQL("create table applock_secure (key text, value text)");
            database.execSQL("create table applock_locker (componentname text)");
            database.execSQL("create table applock_sense (id numeric, title text, has_delete numeric, has_editer numeric, isAllLocked numeric, isAllUnlocked numeric, action text, position numeric)");
            database.execSQL("create table applock_sense_item (scene_id numeric,componentname text)");
            database.execSQL(RecordTable.CREATE_TABLE_SQL);
            database.execSQL(MessageTable2.CREATE_TABLE_SQL);
            database.execSQL(AppUsageStatsTable.CREATE_SQL);
            // Uniqueness is on the pair of notification_id and notification_tag: the same id and
            // tag replaces the stored row, while the same id with another tag adds a row.
            database.execSQL("CREATE TABLE IF NOT EXISTS notification_box_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id INTEGER,notification_tag TEXT,notification_key TEXT,package_name TEXT,title TEXT,content_text TEXT,image_path TEXT,image_res_id INTEGER,post_time INTEGER,checked TEXT,UNIQUE (notification_id,notification_tag) ON CONFLICT REPLACE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS notification_box_intercept_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT,is_intercept TEXT,UNIQUE (package_name) ON CONFLICT REPLACE)");
            database.setTransactionSuccessful();
            this.created = true;
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            database.endTransaction();
        }
        // Seed default rows once the tables exist.
        if (this.created) {
            try {
                System.currentTimeMillis();
                IgnoreListTable.seedIgnoreList(this.context, database);
                AppLaunchTable.populateLaunchTable(this.context, database);
                GameLibLoader.insertPackageNames(this.context, database);
                NotificationBoxInterceptTable.seedInterceptTable(database);
            } catch (Exception e2) {
                Logger2.log(e2);
            }
        }
        // These timestamps are written on every onCreate call, including when table creation
        // failed, so a recreated database also resets them.
        Preferences preferences = Preferences.getInstance(this.context);
        preferences.beginEdit();
        preferences.putLong("key_first_start_app_time", System.currentTimeMillis());
        preferences.putLong("key_game_ad_notify_installed_time", System.currentTimeMillis());
        preferences.putLong("key_app_ad_notify_installed_time", System.currentTimeMillis());
        preferences.commit();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Example: a step from 25 to 26 calls the upgrader, while a call with oldVersion 0 or
        // newVersion 27 does nothing.
        if (oldVersion > 0 && oldVersion <= newVersion && newVersion <= DATABASE_VERSION) {
            new DatabaseUpgrader(this.context).onUpgrade(database, oldVersion, newVersion);
        }
    }

    public static final String getDbName() {
        return DATABASE_NAME;
    }

    public static int getDatabaseVersion() {
        return DATABASE_VERSION;
    }
}
