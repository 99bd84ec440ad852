/*
 * Pairs a numeric scene id with a component name per row of applock_sense_item; no constraint
 * makes pairs unique or ties scene ids to another table.
 */
package app.androidx;

public final class AppLockSenseItemTable {
    public static final String TABLE_NAME = "applock_sense_item";

    public static final String SCENE_ID_COLUMN = "scene_id";

    public static final String COMPONENT_NAME_COLUMN = "componentname";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + SCENE_ID_COLUMN + " numeric," + COMPONENT_NAME_COLUMN
            + " text" + ")";
}
