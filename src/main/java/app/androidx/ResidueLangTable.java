/*
 * Defines residue_lang_table, mapping a path id and package name to an app name per language code;
 * path ids are stored as text, matching path_id in ResiduePathTable.
 */
package app.androidx;

/**
 * 应用语言数据表结构
 */
public final class ResidueLangTable implements DbContract {
    public static final String TABLE_NAME = "residue_lang_table";
    public static final String PATH_ID_COLUMN = "path_id";
    public static final String PACKAGE_NAME_COLUMN = "pkg_name";
    public static final String LANG_CODE_COLUMN = "lang_code";
    public static final String APP_NAME_COLUMN = "app_name";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (" +  "_id INTEGER PRIMARY KEY, " +
            PATH_ID_COLUMN + " TEXT, " +
            PACKAGE_NAME_COLUMN + " TEXT, " +
            LANG_CODE_COLUMN + " TEXT, " +
            APP_NAME_COLUMN + " TEXT)";
}
