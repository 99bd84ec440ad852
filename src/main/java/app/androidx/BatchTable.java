/*
 * Defines batch_table, with the same batch_id and md5 columns as ad_batch_table but under its own
 * name, built in the static initializer.
 */
package app.androidx;

public final class BatchTable implements DbContract {
   public static final String BATCH_ID_COLUMN = "batch_id";
   public static final String CREATE_SQL;
   public static final String MD5_COLUMN = "md5";
   public static final String TABLE_NAME = "batch_table";

   static {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("batch_table");
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("batch_id");
      builder.append(" INTEGER, ");
      builder.append("md5");
      // SQLite ignores the space left after the closing parenthesis.
      builder.append(" TEXT) ");
      CREATE_SQL = builder.toString();
   }
}
