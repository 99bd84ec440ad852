/*
 * Holds the applock_sense table name, its column names and a create statement built from them; the
 * statement lists the columns in a different order from the constants.
 */
package app.androidx;

public final class AppLockSenseTable {
    public static final String TABLE_NAME = "applock_sense";

    public static final String ID_COLUMN = "id";

    public static final String TITLE_COLUMN = "title";

    public static final String ACTION_COLUMN = "action";

    public static final String HAS_DELETE_COLUMN = "has_delete";

    public static final String HAS_EDITER_COLUMN = "has_editer";

    public static final String POSITION_COLUMN = "position";

    public static final String IS_ALL_LOCKED_COLUMN = "isAllLocked";

    public static final String IS_ALL_UNLOCKED_COLUMN = "isAllUnlocked";

    public static final String COMPONENT_NAME_COLUMN = "componentname";

    /**
     * Uses plain create table without IF NOT EXISTS, so SQLite raises an error if the table
     * already exists; id is an ordinary numeric column, not a key, so duplicate ids are accepted.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID_COLUMN + " numeric, " + TITLE_COLUMN + " text, "
            + HAS_DELETE_COLUMN + " numeric, " + HAS_EDITER_COLUMN
            + " numeric, " + IS_ALL_LOCKED_COLUMN + " numeric, "
            + IS_ALL_UNLOCKED_COLUMN + " numeric, " + ACTION_COLUMN
            + " text, " + POSITION_COLUMN + " numeric" + ")";
}
