/*
 * Defines residue_path_table, which links path ids and package names to paths, all stored as text;
 * no column is declared unique.
 */
package app.androidx;

/**
 * 软件残留数据表结构
 */
public final class ResiduePathTable implements DbContract {
    public static final String TABLE_NAME = "residue_path_table";
    public static final String PATH_ID_COLUMN = "path_id";
    public static final String PACKAGE_NAME_COLUMN = "pkg_name";
    public static final String PATH_COLUMN = "path";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (" +  "_id INTEGER PRIMARY KEY, " +
            PATH_ID_COLUMN + " TEXT, " +
            PACKAGE_NAME_COLUMN + " TEXT, " +
            PATH_COLUMN + " TEXT)";
}
