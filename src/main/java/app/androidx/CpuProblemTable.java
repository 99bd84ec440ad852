/*
 * Holds the schema for a per-package CPU usage table; it does not implement DbContract, and
 * inserting a package that already exists replaces its row.
 */
package app.androidx;

public final class CpuProblemTable {
   public static final String CPU_USAGE_COLUMN = "cpu_usage";
   public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS [cpu_problem] (_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,cpu_usage NUMERIC DEFAULT 0,UNIQUE (package_name) ON CONFLICT REPLACE)";
   public static final String ID_COLUMN = "_id";
   public static final String PACKAGE_NAME_COLUMN = "package_name";
   public static final String TABLE_NAME = "cpu_problem";
}
