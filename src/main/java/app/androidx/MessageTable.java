/*
 * Names the columns of the message table and offers helpers that read a cursor column by name.
 * CREATE_COLUMNS is only a column list, not a full statement, so a caller has to wrap it with the
 * table name and any key.
 */
package app.androidx;

import android.database.Cursor;

public final class MessageTable implements DbContract {
   public static final String ABTEST_COLUMN = "abtest";
   public static final String BLACK_LIST_COLUMN = "black_list";
   public static final String CHANNEL_COLUMN = "channel";
   public static final String COUNTRY_COLUMN = "country";
   /**
    * Twenty columns: d_type is the only INTEGER one, and message_id, version and every list or
    * flag column are TEXT.
    */
   public static final String CREATE_COLUMNS = "message_id TEXT, d_type INTEGER, version TEXT, black_list TEXT, white_list TEXT, abtest TEXT, memorys TEXT, spaces TEXT, electricitys TEXT, games TEXT, npreloadeds TEXT, preloadeds TEXT, is_root TEXT, is_notification_toggle TEXT, is_window TEXT, is_applock TEXT, is_buy TEXT, country TEXT, channel TEXT, env_pop TEXT";
   public static final String D_TYPE_COLUMN = "d_type";
   public static final String ELECTRICITYS_COLUMN = "electricitys";
   public static final String ENV_POP_COLUMN = "env_pop";
   public static final String GAMES_COLUMN = "games";
   public static final String IS_APPLOCK_COLUMN = "is_applock";
   public static final String IS_BUY_COLUMN = "is_buy";
   public static final String IS_NOTIFICATION_TOGGLE_COLUMN = "is_notification_toggle";
   public static final String IS_ROOT_COLUMN = "is_root";
   public static final String IS_WINDOW_COLUMN = "is_window";
   public static final String MEMORYS_COLUMN = "memorys";
   public static final String MESSAGE_ID_COLUMN = "message_id";
   public static final String NPRELOADEDS_COLUMN = "npreloadeds";
   public static final String PRELOADEDS_COLUMN = "preloadeds";
   public static final String SPACES_COLUMN = "spaces";
   public static final String VERSION_COLUMN = "version";
   public static final String WHITE_LIST_COLUMN = "white_list";

   /**
    * Each helper looks up the column index on every call, so reading many rows repeats the lookup;
    * the cursor must already be positioned on a row.
    */
   public static int readInt(Cursor cursor, String column) {
      return cursor.getInt(cursor.getColumnIndex(column));
   }

   public static long readLong(Cursor cursor, String column) {
      return cursor.getLong(cursor.getColumnIndex(column));
   }

   public static String readString(Cursor cursor, String column) {
      return cursor.getString(cursor.getColumnIndex(column));
   }
}
