/*
 * Holds the schema for a table of package names; UNIQUE with ON CONFLICT REPLACE means inserting a
 * name that is already present replaces its row instead of failing.
 */
package app.androidx;

public final class AccessibilityIgnoreTable implements DbContract {
   public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS [accessibility_ignore_list_table] (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, UNIQUE (package_name) ON CONFLICT REPLACE)";
   public static final String ID_COLUMN = "_id";
   public static final String PACKAGE_NAME_COLUMN = "package_name";
   public static final String TABLE_NAME = "accessibility_ignore_list_table";
}
