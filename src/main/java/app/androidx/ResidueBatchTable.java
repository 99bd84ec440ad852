/*
 * Defines residue_batch_table with an integer batch id and md5 text per row; _id aliases the
 * rowid, and batch ids are not declared unique.
 */
package app.androidx;

/**
 * 野垃圾批次数据表结构
 */
public final class ResidueBatchTable implements DbContract {
    public static final String TABLE_NAME = "residue_batch_table";
    public static final String BATCH_ID_COLUMN = "batch_id";
    public static final String MD5_COLUMN = "md5";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            "_id INTEGER PRIMARY KEY, " +
            BATCH_ID_COLUMN + " INTEGER, " +
            MD5_COLUMN + " TEXT) ";
}
