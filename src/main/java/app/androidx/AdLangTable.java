/*
 * Defines a table that stores a language code and a title for each ad id, keyed by _id, and builds
 * its CREATE statement once when the class loads.
 */
package app.androidx;

public final class AdLangTable implements DbContract {
   public static final String AD_ID_COLUMN = "ad_id";
   public static final String CREATE_SQL;
   public static final String LANG_CODE_COLUMN = "lang_code";
   public static final String TABLE_NAME = "ad_lang_table";
   public static final String TITLE_COLUMN = "title";

   static {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS ");
      builder.append("ad_lang_table");
      // _id is declared INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
      builder.append(" (_id INTEGER PRIMARY KEY, ");
      builder.append("ad_id");
      builder.append(" INTEGER, ");
      builder.append("lang_code");
      builder.append(" TEXT, ");
      builder.append("title");
      builder.append(" TEXT)");
      CREATE_SQL = builder.toString();
   }
}
