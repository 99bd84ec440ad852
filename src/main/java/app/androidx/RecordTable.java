package app.androidx;

/**
 * anti_peep_table: one row per recorded file, with the package and the time it was made.
 */
public final class RecordTable implements DbContract {
   public static final String TABLE_NAME = "anti_peep_table";
   public static final String ID_COLUMN = "_id";
   public static final String PKG_NAME_COLUMN = "pkg_name";
   public static final String CREATE_TIME_COLUMN = "create_time";
   public static final String FILE_NAME_COLUMN = "file_name";
   public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
           ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
           PKG_NAME_COLUMN + " TEXT, " +
           CREATE_TIME_COLUMN + " INTEGER, " +
           FILE_NAME_COLUMN + " TEXT)";
}
