/*
 * Defines game_boost_box_table and its create statement; IF NOT EXISTS lets the statement run
 * again without error.
 */
package app.androidx;

public final class GameBoostBoxTable implements DbContract {
    public static final String TABLE_NAME = "game_boost_box_table";
    public static final String ID_COLUMN = "_id";
    public static final String PACKAGE_NAME_COLUMN = "package_name";
    public static final String IS_NEW_ADD_COLUMN = "is_new_add";
    public static final String USE_COUNT_COLUMN = "use_count";
    public static final String ADD_TIME_COLUMN = "add_time";
    /**
     * _id INTEGER PRIMARY KEY aliases SQLite's rowid and is assigned automatically when an insert
     * omits it; add_time gets REAL affinity.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" + ID_COLUMN + " INTEGER PRIMARY KEY, " +
            IS_NEW_ADD_COLUMN + " INTEGER, " +
            USE_COUNT_COLUMN + " INTEGER, " +
            ADD_TIME_COLUMN + " REAL, " +
            PACKAGE_NAME_COLUMN + " TEXT)";
}
