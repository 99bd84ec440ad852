/*
 * Holds the applock_secure table name and a create statement for two text columns, key and value,
 * with no uniqueness constraint on key.
 */
package app.androidx;

public final class AppLockSecureTable {
    public static final String TABLE_NAME = "applock_secure";

    public static final String KEY_COLUMN = "key";

    public static final String VALUE_COLUMN = "value";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + KEY_COLUMN + " text, " + VALUE_COLUMN + " text" + ")";
}
