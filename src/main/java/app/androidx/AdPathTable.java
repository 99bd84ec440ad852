/*
 * Defines a table linking an ad id to a path string; the static initializer builds its CREATE
 * statement.
 */
package app.androidx;

public final class AdPathTable implements DbContract {
   public static final String AD_ID_COLUMN = "ad_id";
   public static final String CREATE_SQL;
   public static final String PATH_COLUMN = "path";
   public static final String TABLE_NAME = "ad_path_table";

   static {
      // Column names are appended as literals, so renaming a constant also needs the matching
      // append edited.
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("ad_path_table");
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("ad_id");
      builder.append(" INGEGER, ");
      builder.append("path");
      builder.append(" TEXT)");
      CREATE_SQL = builder.toString();
   }
}
