/*
 * Holds notification_box_table, which stores a notification's id, tag, key, package, texts, image
 * reference, post time and checked state; each row is identified by its notification id and tag
 * pair.
 */
package app.androidx;

public final class NotificationBoxTable {
    public static final String TABLE_NAME = "notification_box_table";
    //相对于table的id
    public static final String ID_COLUMN = "_id";
    //原生通知栏使用的id
    public static final String NOTIFICATION_ID_COLUMN = "notification_id";
    //原生通知栏使用的tag
    public static final String NOTIFICATION_TAG_COLUMN = "notification_tag";
    //用以比对通知是否相同
    public static final String NOTIFICATION_KEY_COLUMN = "notification_key";
    public static final String PACKAGE_NAME_COLUMN = "package_name";
    public static final String TITLE_COLUMN = "title";
    public static final String CONTENT_TEXT_COLUMN = "content_text";
    public static final String IMAGE_PATH_COLUMN = "image_path";
    public static final String IMAGE_RES_ID_COLUMN = "image_res_id";
    public static final String POST_TIME_COLUMN = "post_time";
    public static final String CHECKED_COLUMN = "checked";

    /**
     * Posting the same id and tag again replaces the stored row with a new _id; because SQLite
     * treats NULLs as distinct in UNIQUE, two rows with id 5 and a null tag both stay.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            NOTIFICATION_ID_COLUMN + " INTEGER," +
            NOTIFICATION_TAG_COLUMN + " TEXT," +
            NOTIFICATION_KEY_COLUMN + " TEXT," +
            PACKAGE_NAME_COLUMN + " TEXT," +
            TITLE_COLUMN + " TEXT," +
            CONTENT_TEXT_COLUMN + " TEXT," +
            IMAGE_PATH_COLUMN + " TEXT," +
            IMAGE_RES_ID_COLUMN + " INTEGER," +
            POST_TIME_COLUMN + " INTEGER," +
            CHECKED_COLUMN + " TEXT," +
            "UNIQUE (" +
            NOTIFICATION_ID_COLUMN + "," +
            NOTIFICATION_TAG_COLUMN +
            ") ON CONFLICT REPLACE)";
}
