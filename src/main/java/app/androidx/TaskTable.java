package app.androidx;

/**
 * clean_ignore_table: the entries the junk clean leaves alone. All kinds share it and are told
 * apart by the type column.
 */
public final class TaskTable implements DbContract {
   public static final String TABLE_NAME = "clean_ignore_table";
   public static final String ID_COLUMN = "_id";
   public static final String TYPE_COLUMN = "type";
   public static final String TITLE_COLUMN = "title";
   public static final String SUB_TITLE_COLUMN = "sub_title";
   public static final String KEY_1_COLUMN = "key_1";
   public static final String KEY_2_COLUMN = "key_2";
   public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
           ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
           TYPE_COLUMN + " INTEGER, " +
           TITLE_COLUMN + " TEXT, " +
           SUB_TITLE_COLUMN + " TEXT, " +
           KEY_1_COLUMN + " TEXT, " +
           KEY_2_COLUMN + " TEXT)";
}
