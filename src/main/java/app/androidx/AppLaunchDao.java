/*
 * Reads and writes per-package launch statistics in app_launch_statistics_table through a
 * DatabaseHelper. Writes and deletes are posted as Runnables to MainHandler's handler, so they run
 * later on that handler's thread, while getLaunchRecords queries at once on the caller's thread.
 * deleteExpiredMessages uses both: it reads every row now, then queues a delete for each package
 * missing from the installed set. Database errors are caught and logged, not thrown.
 */
package app.androidx;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AppLaunchDao {
   private DatabaseHelper db;

   public AppLaunchDao(DatabaseHelper db) {
      this.db = db;
   }

   /**
    * Upserts one row for the state's package: the AppState's priority is stored as launch_count,
    * its last used time as last_launch_time and its importance as total_use_time.
    */
   public void saveLaunchRecord(final AppState state) {
      MainHandler.getHandler().post(new Runnable() {
         @Override
         public void run() {
            ContentValues values = new ContentValues();
            values.put("package_name", state.getPackageName());
            values.put("launch_count", Integer.valueOf(state.getPriority()));
            values.put("last_launch_time", Long.valueOf(state.getLastUsedTime()));
            values.put("total_use_time", Integer.valueOf(state.getImportance()));

            // The update and the insert share one try, so a DataException from either is logged
            // and nothing is retried.
            try {
               // Insert only when no existing row was updated
               if(AppLaunchDao.this.db.update("app_launch_statistics_table", values, "package_name=?", new String[]{state.getPackageName()}) == 0) {
                  AppLaunchDao.this.db.insert("app_launch_statistics_table", values);
               }
            } catch (DataException e) {
               Logger2.logException(e);
            }

         }
      });
   }

   public void deleteLaunchRecord(final String packageName) {
      MainHandler.getHandler().post(new Runnable() {
         @Override
         public void run() {
            ContentValues values = new ContentValues();
            values.put("package_name", packageName);

            try {
               AppLaunchDao.this.db.delete("app_launch_statistics_table", "package_name=?", new String[]{packageName});
            } catch (DataException e) {
               Logger2.logException(e);
            }

         }
      });
   }

   /**
    * Each delete is posted to the handler, so the rows are still present when this returns; a
    * package stored in several rows queues one delete per row, and each delete removes all of
    * them.
    */
   public void deleteExpiredMessages() {
      Set packages = ApkUtil.getInstalledPackages();
      Iterator iterator = this.getLaunchRecords().iterator();

      while(iterator.hasNext()) {
         AppState state = (AppState)iterator.next();
         if(!packages.contains(state.getPackageName())) {
            this.deleteLaunchRecord(state.getPackageName());
         }
      }

   }

   /**
    * Returns every row as an AppState. last_launch_time is stored as TEXT, so it is parsed with
    * Long.parseLong. On any exception, such as a null or non-numeric time, the loop stops and the
    * rows read so far are returned, so the list is never null.
    */
   public List<AppState> getLaunchRecords() {
      ArrayList records = new ArrayList();
      Cursor cursor = null;

      try {
         cursor = this.db.query("app_launch_statistics_table", null, null, null, null, null, null);

         while(cursor.moveToNext()) {
            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            int launchCount = cursor.getInt(cursor.getColumnIndex("launch_count"));
            long lastLaunchTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("last_launch_time")));
            int totalUseTime = cursor.getInt(cursor.getColumnIndex("total_use_time"));
            AppState state = new AppState(packageName, launchCount, lastLaunchTime, totalUseTime);
            records.add(state);
         }
      } catch (Exception e) {
         Logger2.logException(e);
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return records;
   }
}
