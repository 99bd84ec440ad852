/*
 * Holds the key/value settings table contract; interface fields are implicitly public, static and
 * final.
 */
package app.androidx;

public interface SettingsTable extends DbContract {
    static final int VERSION_1 = 1;
    static final int VERSION_2 = 2;
    static final String TABLE_NAME = "settings";
    static final String KEY_COLUMN = "key";
    static final String VALUE_COLUMN = "value";
    static final String CREATE_COLUMNS = "_id integer PRIMARY KEY autoincrement, "
            + KEY_COLUMN + " text, " + VALUE_COLUMN + " text";
    /**
     * Formats to "create table settings(_id integer PRIMARY KEY autoincrement, key text, value
     * text)", without IF NOT EXISTS.
     */
    static final String CREATE_TABLE_SQL = String.format
            ("create table %s(%s)", TABLE_NAME, CREATE_COLUMNS);
}
