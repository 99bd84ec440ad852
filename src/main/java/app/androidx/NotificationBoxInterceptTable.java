/*
 * Defines notification_box_intercept_table, with one row per package and an intercept flag, and
 * seeds it from a fixed package list with the flag cleared. Because package_name is UNIQUE with ON
 * CONFLICT REPLACE, seeding again replaces those packages' rows. That resets their flag to 0 and
 * gives them new _id values, while rows for other packages stay.
 */
package app.androidx;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class NotificationBoxInterceptTable {
    public static final String TABLE_NAME = "notification_box_intercept_table";
    public static final String ID_COLUMN = "_id";
    public static final String PACKAGE_NAME_COLUMN = "package_name";
    public static final String IS_INTERCEPT_COLUMN = "is_intercept";
    /**
     * is_intercept has TEXT affinity, so SQLite stores an integer written to it, such as 0, as the
     * text "0".
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PACKAGE_NAME_COLUMN + " TEXT," +
            IS_INTERCEPT_COLUMN + " TEXT," +
            "UNIQUE (" +
            PACKAGE_NAME_COLUMN +
            ") ON CONFLICT REPLACE)";

    // 默认拦截的应用列表
    public static final String[] DEFAULT_INTERCEPT_PACKAGES = {
            "com.snapchat.android",
            "com.facebook.katana",
            "com.twitter.android",
            "jp.naver.line.android",
            "com.chatous.pointblank",
            "com.badoo.mobile",
            "com.sgiggle.production",
            "co.vine.android",
            "com.instagram.android",
            "com.ss.android.article.master",
            "com.aol.mobile.aolapp",
            "com.cnn.mobile.android.phone",
            "com.foxnews.android",
            "com.mobilesrepublic.appy",
            "com.google.android.apps.genie.geniewidget",
            "com.yahoo.mobile.client.android.atom",
            "flipboard.app",
            "com.zumobi.msnbc",
            "com.skype.raider",
            "com.facebook.orca",
            "com.google.android.apps.messaging",
            "com.whatsapp",
            "com.tencent.mobileqq",
            "com.tencent.mm",
            "com.google.android.dialer",
            "com.google.android.gm",
            "com.google.android.deskclock",
            "com.jb.emoji.gokeyboard",
            "com.jb.gosms",
            "com.gau.go.launcherex",
            "com.gau.go.launcherex.gowidget.weatherwidget",
            "com.jiubang.goscreenlock",
            "com.jb.security",
            "com.jiubang.alock",
            "com.jb.safebox",
            "com.gau.go.launcherex.gowidget.gopowermaster",
            "com.zeroteam.zerolauncher",
            "com.jiubang.fastestflashlight",
            "com.jb.zcamera",
            "com.jb.godialer",
            "com.ubercab",
            "com.linkedin.android",
            "kik.android",
            "com.viber.voip",
            "com.google.android.talk"
    };

    /***
     * @param db database
     */
    public static void seedInterceptTable(SQLiteDatabase db){
        // No transaction wraps the loop, so each insert commits on its own, and rows written
        // before a failure stay.
        for(String packageName: DEFAULT_INTERCEPT_PACKAGES){
            ContentValues cv = new ContentValues();
            cv.put(PACKAGE_NAME_COLUMN, packageName);
            cv.put(IS_INTERCEPT_COLUMN, 0);
            // A package listed twice in the array would collapse into one row through the REPLACE
            // conflict clause.
            db.insert(TABLE_NAME, null, cv);
        }
    }
}
