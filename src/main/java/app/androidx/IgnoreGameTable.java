/*
 * Defines ignore_game_table, which holds ignored game entries by package name; IF NOT EXISTS lets
 * the create run repeatedly, and no constraint makes package names unique.
 */
package app.androidx;

/**
 * 忽略游戏界面的数据库，存入的是已经被忽略的条目
 */
public final class IgnoreGameTable implements DbContract {
    public static final String TABLE_NAME = "ignore_game_table";
    public static final String ID_COLUMN = "_id";
    public static final String PACKAGE_NAME_COLUMN = "package_name";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" + ID_COLUMN + " INTEGER PRIMARY KEY, " +
            PACKAGE_NAME_COLUMN + " TEXT)";
}
