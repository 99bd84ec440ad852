/*
 * Defines residue_version, which keeps a version code with NUMERIC affinity next to an automatic
 * _id; nothing limits the table to a single row.
 */
package app.androidx;

/**
 * 野垃圾数据版本表结构
 */
public final class ResidueVersionTable implements DbContract{

    public static final String TABLE_NAME = "residue_version";
    public static final String VERSION_CODE_COLUMN = "version_code";

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            "_id INTEGER PRIMARY KEY, " +
            VERSION_CODE_COLUMN + " NUMERIC)";
}
