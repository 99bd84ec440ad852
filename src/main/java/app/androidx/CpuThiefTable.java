/*
 * Holds the schema for a per-package table of CPU usage and a record count, both NUMERIC and
 * defaulting to 0; ON CONFLICT REPLACE makes a second insert for a package replace the first row.
 */
package app.androidx;

public final class CpuThiefTable {
   public static final String CPU_RECORD_COUNT_COLUMN = "cpu_record_count";
   public static final String CPU_USAGE_COLUMN = "cpu_usage";
   public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS [cpu_thief] (_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,cpu_usage NUMERIC DEFAULT 0,cpu_record_count NUMERIC DEFAULT 0,UNIQUE (package_name) ON CONFLICT REPLACE)";
   public static final String ID_COLUMN = "_id";
   public static final String PACKAGE_NAME_COLUMN = "package_name";
   public static final String TABLE_NAME = "cpu_thief";
}
