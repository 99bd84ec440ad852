/*
 * Holds a snapshot of per-package CPU usage in the cpu_problem table. clearAll empties it with raw
 * SQL, insertAll writes one row per map entry in a single batch call, and loadAll reads the rows
 * back sorted by usage. Errors in all three are logged rather than thrown.
 */
package app.androidx;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CpuProblemDao {
    private DatabaseHelper database;

    public CpuProblemDao(DatabaseHelper db) {
        database = db;
    }

    public void clearAll() {
        try {
            database.execSQL("delete from cpu_problem");
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    public void insertAll(Map<String, Integer> map) {
        List<TableInsert> list = new ArrayList<TableInsert>();
        // An empty map yields an empty list, which is still passed to database.insertAll.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("package_name", entry.getKey());
            values.put("cpu_usage", entry.getValue());
            list.add(new TableInsert("cpu_problem", values));
        }
        try {
            database.insertAll(list);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    public List<AppCpuUsage> loadAll() {
        List<AppCpuUsage> list = new ArrayList<AppCpuUsage>();
        Cursor cursor = null;

        try {
            // The highest cpu_usage comes first.
            cursor = database.query("cpu_problem", null, null, null, "cpu_usage" + " desc");
            if (cursor == null) {
                return list;
            }

            // A fresh cursor sits before the first row, so moveToNext alone visits every row.
            while (cursor.moveToNext()) {
                String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
                int cpuUsage = cursor.getInt(cursor.getColumnIndex("cpu_usage"));

                AppCpuUsage usage = new AppCpuUsage();
                usage.setPackageName(pkgName);
                usage.setCpuUsagePercentage(cpuUsage);
                list.add(usage);
            }
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return list;
    }

}
