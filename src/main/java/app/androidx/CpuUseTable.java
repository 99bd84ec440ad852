/*
 * Holds the schema for cpu_use, the table CpuUseDao reads and writes: UNIQUE with ON CONFLICT
 * REPLACE keeps one row per package, and the mark, running and total times are NUMERIC columns
 * defaulting to 0.
 */
package app.androidx;

public final class CpuUseTable implements DbContract {
   public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS [cpu_use] (_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT,mark_time NUMERIC DEFAULT 0,running_time NUMERIC DEFAULT 0,total_time NUMERIC DEFAULT 0,UNIQUE (package_name) ON CONFLICT REPLACE)";
   public static final String ID_COLUMN = "_id";
   public static final String MARK_TIME_COLUMN = "mark_time";
   public static final String PACKAGE_NAME_COLUMN = "package_name";
   public static final String RUNNING_TIME_COLUMN = "running_time";
   public static final String TABLE_NAME = "cpu_use";
   public static final String TOTAL_TIME_COLUMN = "total_time";
}
