/*
 * Holds the name, columns and CREATE statement for a table that pairs a batch id with an md5 text;
 * the static initializer assembles the statement once.
 */
package app.androidx;

public final class AdBatchTable implements DbContract {
   public static final String BATCH_ID_COLUMN = "batch_id";
   public static final String CREATE_SQL;
   public static final String MD5_COLUMN = "md5";
   public static final String TABLE_NAME = "ad_batch_table";

   static {
      // IF NOT EXISTS lets the statement run again on an existing database without error.
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("ad_batch_table");
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("batch_id");
      builder.append(" INTEGER, ");
      builder.append("md5");
      builder.append(" TEXT)");
      CREATE_SQL = builder.toString();
   }
}
