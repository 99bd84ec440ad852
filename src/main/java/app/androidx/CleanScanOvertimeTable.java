/*
 * Defines a single-column table of path strings keyed by _id; its CREATE statement is built in the
 * static initializer, and IF NOT EXISTS lets it run again against an existing database.
 */
package app.androidx;

public final class CleanScanOvertimeTable implements DbContract {
   public static final String CREATE_SQL;
   public static final String ID_COLUMN = "_id";
   public static final String PATH_COLUMN = "path";
   public static final String TABLE_NAME = "clean_scan_overtime_table";

   static {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("clean_scan_overtime_table");
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("path");
      builder.append(" TEXT)");
      CREATE_SQL = builder.toString();
   }
}
