/*
 * Keeps per-package CPU timing rows in the cpu_use table. saveCpuRecords calls getCpuRecords to
 * split incoming records into packages already stored, whose mark_time is updated, and new
 * packages, which are inserted with zero running and total times. updateCpuTimes later fills
 * running_time and total_time for the listed packages, and resetMarkTime sets mark_time to 0 on
 * every row. Every call runs at once on the caller's thread and logs DataException instead of
 * throwing.
 */
package app.androidx;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CpuUseDao {
   private DatabaseHelper db;

   public CpuUseDao(DatabaseHelper db) {
      this.db = db;
   }

   /**
    * Returns null only when the query gives no cursor; otherwise it returns a list, which may be
    * empty.
    */
   public List<AppCpuUsage> getCpuRecords() {
      System.currentTimeMillis();
      List<AppCpuUsage> records = null;
      Cursor cursor = null;

      try {
         cursor = this.db.query("cpu_use", null, null, null, null);
         if (cursor != null) {
            records = new ArrayList<>();

            while(cursor.moveToNext()) {
               String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
               long markTime = cursor.getLong(cursor.getColumnIndex("mark_time"));
               long runningTime = cursor.getLong(cursor.getColumnIndex("running_time"));
               long totalTime = cursor.getLong(cursor.getColumnIndex("total_time"));
               records.add(new AppCpuUsage(packageName, markTime, runningTime, totalTime));
            }
         }
      } catch (Exception e) {
         // Records read before the failure are still returned
         Logger2.logException(e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return records;
   }

   /**
    * If getCpuRecords returns null, storedNames stays empty and every record is inserted; because
    * package_name is UNIQUE with ON CONFLICT REPLACE, such an insert replaces any existing row
    * instead of failing. Updates and inserts run as two separate batches, and a failed update
    * batch is logged without stopping the inserts.
    */
   public void saveCpuRecords(List<AppCpuUsage> records) {
      List stored = this.getCpuRecords();
      HashSet storedNames = new HashSet();
      Iterator iterator;
      if(stored != null) {
         iterator = stored.iterator();

         while(iterator.hasNext()) {
            storedNames.add(((AppCpuUsage)iterator.next()).getPackageName());
         }
      }

      // Known packages get their mark time updated, new ones are inserted
      ArrayList existing = new ArrayList();
      ArrayList added = new ArrayList();
      iterator = records.iterator();

      while(iterator.hasNext()) {
         AppCpuUsage record = (AppCpuUsage)iterator.next();
         if(storedNames.contains(record.getPackageName())) {
            existing.add(record);
         } else {
            added.add(record);
         }
      }

      ArrayList updates = new ArrayList();
      iterator = existing.iterator();

      while(iterator.hasNext()) {
         AppCpuUsage record = (AppCpuUsage)iterator.next();
         ContentValues values = new ContentValues();
         // mark_time takes the record's user time.
         values.put("mark_time", Long.valueOf(record.getUserTime()));
         // Single quotes are doubled for the SQL literal, e.g. a package a'b gives
         // package_name='a''b'; String.valueOf turns a null name into the text null.
         StringBuilder where = new StringBuilder();
         where.append("package_name='");
         where.append(String.valueOf(record.getPackageName()).replace("'", "''"));
         where.append("'");
         updates.add(new SelectionValues("cpu_use", values, where.toString()));
      }

      try {
         this.db.update(updates);
      } catch (DataException e) {
         Logger2.logException(e);
      }

      ArrayList inserts = new ArrayList();
      iterator = added.iterator();

      while(iterator.hasNext()) {
         AppCpuUsage record = (AppCpuUsage)iterator.next();
         ContentValues values = new ContentValues();
         values.put("package_name", record.getPackageName());
         values.put("mark_time", Long.valueOf(record.getUserTime()));
         values.put("running_time", Integer.valueOf(0));
         values.put("total_time", Integer.valueOf(0));
         inserts.add(new TableInsert("cpu_use", values));
      }

      try {
         this.db.insertAll(inserts);
      } catch (DataException e) {
         Logger2.logException(e);
      }

   }

   /**
    * Sets mark_time to 0 on every row in one statement and leaves running_time and total_time
    * unchanged.
    */
   public void resetMarkTime() {
      try {
         this.db.execSQL("update cpu_use set mark_time=0");
      } catch (DataException e) {
         Logger2.logException(e);
      }

   }

   /**
    * Matches rows by package name only, so a package with no row matches nothing and no row is
    * created. running_time takes the system time and total_time takes the idle time. A
    * DataException from the batch is logged.
    */
   public void updateCpuTimes(List<AppCpuUsage> records) {
      try {
         ArrayList updates = new ArrayList();
         Iterator iterator = records.iterator();

         while(iterator.hasNext()) {
            AppCpuUsage record = (AppCpuUsage)iterator.next();
            ContentValues values = new ContentValues();
            values.put("running_time", Long.valueOf(record.getSystemTime()));
            values.put("total_time", Long.valueOf(record.getIdleTime()));
            // The name is escaped by doubling single quotes, as in saveCpuRecords.
            StringBuilder where = new StringBuilder();
            where.append("package_name='");
            where.append(String.valueOf(record.getPackageName()).replace("'", "''"));
            where.append("'");
            updates.add(new SelectionValues("cpu_use", values, where.toString()));
         }

         this.db.update(updates);
      } catch (DataException e) {
         Logger2.logException(e);
      }

   }
}
