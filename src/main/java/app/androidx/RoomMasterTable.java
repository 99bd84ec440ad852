/*
 * Builds the SQL strings to create, read and write a one-row table that holds an identity hash
 * under the fixed id ID_VALUE.
 */
package app.androidx;

import androidx.annotation.RestrictTo;

/**
 * Marked for use inside its library group only; the class holds constants and one static builder.
 */
@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public final class RoomMasterTable {
    public static final String MASTER_TABLE_NAME = "room_master_table";
    /**
     * Alias of MASTER_TABLE_NAME, so both always name the same table.
     */
    public static final String TABLE_NAME = MASTER_TABLE_NAME;

    private static final String ID_COLUMN = "id";
    public static final String ID_VALUE = "42";

    private static final String HASH_COLUMN = "identity_hash";

    //Room数据库用于保存架构标识哈希(identity_hash)的一张表
    //这里只定义建表SQL，不执行
    public static final String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + MASTER_TABLE_NAME + " ("
                    + ID_COLUMN + " INTEGER PRIMARY KEY,"
                    + HASH_COLUMN + " TEXT)";

    //同上，查询Hash值，不执行
    public static final String SELECT_HASH_SQL =
            "SELECT " + HASH_COLUMN + " FROM " + MASTER_TABLE_NAME
                    + " WHERE " + ID_COLUMN + " = " + ID_VALUE + " LIMIT 1";

    /**
     * INSERT OR REPLACE overwrites the single row for ID_VALUE, so repeated calls keep one row.
     * For example, "abc" gives INSERT OR REPLACE INTO room_master_table (id,identity_hash)
     * VALUES(42, "abc").
     */
    public static String buildInsertSql(String identityHash) {
        return "INSERT OR REPLACE INTO " + MASTER_TABLE_NAME + " (" + ID_COLUMN + ","
                + HASH_COLUMN + ")" + " VALUES(" + ID_VALUE + ", "
                + "\"" + identityHash + "\")";
    }
}
