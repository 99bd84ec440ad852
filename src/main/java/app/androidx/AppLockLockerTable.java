/*
 * Names the applock_locker table and its create statement: one text column of component names,
 * with no key.
 */
package app.androidx;

public final class AppLockLockerTable {
    public static final String TABLE_NAME = "applock_locker";

    public static final String COMPONENT_NAME_COLUMN = "componentname";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + COMPONENT_NAME_COLUMN + " text" + ")";
}
