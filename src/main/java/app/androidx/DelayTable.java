/*
 * Defines a table of package names, each with a time point, and maps its rows to
 * CleanUpdateDelayBean through fromCursor.
 */
package app.androidx;

import android.database.Cursor;

public final class DelayTable implements DbContract {
   public static final String CREATE_SQL;
   public static final String PKG_NAME_COLUMN = "pkg_name";
   public static final String TABLE_NAME = "delay_table";
   public static final String TIME_POINT_COLUMN = "time_point";

   static {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("delay_table");
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("pkg_name");
      builder.append(" TEXT, ");
      builder.append("time_point");
      // The type name LONG matches none of SQLite's affinity rules, so time_point gets NUMERIC
      // affinity.
      builder.append(" LONG)");
      CREATE_SQL = builder.toString();
   }

   /**
    * Reads only the cursor's current row into a new bean; the caller must move the cursor onto a
    * row first and close it afterwards.
    */
   public static CleanUpdateDelayBean fromCursor(Cursor cursor) {
      CleanUpdateDelayBean bean = new CleanUpdateDelayBean();
      bean.setPkgName(cursor.getString(cursor.getColumnIndex("pkg_name")));
      bean.setTimePoint(Long.valueOf(cursor.getLong(cursor.getColumnIndex("time_point"))));
      return bean;
   }
}
