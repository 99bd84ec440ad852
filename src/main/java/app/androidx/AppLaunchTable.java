/*
 * Defines the launch statistics table and seeds it. populateLaunchTable inserts one row for each
 * app that AppManager reports as deletable, with zero launch count and use time. All rows go in
 * through a single transaction on the SQLiteDatabase the caller passes in.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.booster.clean.scan.app.AppManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class AppLaunchTable implements DbContract {
   /**
    * 345600000 ms equals four days (4 × 24 × 3600 × 1000).
    */
   public static final long EXPIRE_MILLIS = 345600000L;
   /**
    * last_launch_time is TEXT, which is why readers parse it back to a long; the key column here
    * is id, not _id.
    */
   public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS [app_launch_statistics_table] (id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, launch_count INTEGER, last_launch_time TEXT, total_use_time INTEGER)";
   public static final String ID_COLUMN = "id";
   public static final String LAUNCH_COUNT_COLUMN = "launch_count";
   public static final String LAST_LAUNCH_TIME_COLUMN = "last_launch_time";
   public static final String PACKAGE_NAME_COLUMN = "package_name";
   public static final String TABLE_NAME = "app_launch_statistics_table";
   public static final String TOTAL_USE_TIME_COLUMN = "total_use_time";

   public static void populateLaunchTable(Context context, SQLiteDatabase database) {
      ArrayList<AppItemInfo> apps = AppManager.getInstance().getDeletableApps();
      Set<String> packages = ApkUtil.getInstalledPackages(context);
      long now = System.currentTimeMillis();
      // setTransactionSuccessful is reached only if the loop finishes without throwing; otherwise
      // the catch logs, and endTransaction in finally rolls back every insert.
      // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing, so one bad
      // row does not undo the others.
      database.beginTransaction();

      try {
         Iterator<AppItemInfo> iterator = apps.iterator();
         int offset = 0;

         while(iterator.hasNext()) {
            AppItemInfo app = iterator.next();
            ContentValues values = new ContentValues();
            values.put("package_name", app.getPackageName());
            values.put("launch_count", Integer.valueOf(0));
            // Each row gets a launch time one millisecond older than the previous one
            if(packages.contains(app.getPackageName())) {
               // Installed packages read the clock again for each row, while the others reuse now;
               // e.g. with now = 1000 and the third app not installed, offset 2 gives 998.
               values.put("last_launch_time", Long.valueOf(System.currentTimeMillis() - offset));
               offset++;
            } else {
               values.put("last_launch_time", Long.valueOf(now - offset));
               offset++;
            }

            values.put("total_use_time", Integer.valueOf(0));
            database.insert("app_launch_statistics_table", null, values);
         }

         database.setTransactionSuccessful();
      } catch (Exception e) {
         Logger2.logException(e);
         return;
      } finally {
         database.endTransaction();
      }

   }
}
