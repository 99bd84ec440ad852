/*
 * Defines a per-package usage table that holds how often an app's activity was on top and its most
 * recent launch time; the CREATE statement is assembled once at class load.
 */
package app.androidx;

public final class AppUsageStatsTable implements DbContract {
   public static final String ACTIVITY_ON_TOP_COUNT_COLUMN = "activity_on_top_count";
   public static final String CREATE_SQL;
   public static final String ID_COLUMN = "_id";
   public static final String PACKAGE_NAME_COLUMN = "package_name";
   public static final String RECENT_LAUNCH_TIME_COLUMN = "recent_launch_time";
   public static final String TABLE_NAME = "app_usage_stats_table";

   static {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("app_usage_stats_table");
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("activity_on_top_count");
      builder.append(" INTEGER, ");
      // recent_launch_time has REAL affinity, so integer values written to it are stored as
      // floating point, unlike the INTEGER count column.
      builder.append("recent_launch_time");
      builder.append(" REAL, ");
      builder.append("package_name");
      builder.append(" TEXT)");
      CREATE_SQL = builder.toString();
   }
}
