/*
 * Saves and loads per-package usage counts in app_usage_stats_table through a DataManager passed
 * to each static method. saveUsage tries an update keyed on package_name and inserts only when
 * that update returns false. loadUsages reads the three columns ordered by _id and builds one
 * UsageRecord per row.
 */
package app.androidx;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class AppUsageStatsDao {

    public static void saveUsage(DataManager dataManager, UsageRecord usage) {
        ContentValues values = new ContentValues();
        values.put("package_name", usage.getPackageName());
        values.put("activity_on_top_count", usage.getActivityOnTopCount());
        values.put("recent_launch_time", usage.getRecentLaunchTime());

        // A false result triggers an insert of the same values, making this an update-or-insert
        // keyed on package_name.
        if (!dataManager.update("app_usage_stats_table", values,
                "package_name" + "=?",
                new String[]{usage.getPackageName()})) {
            dataManager.insert("app_usage_stats_table", values);
        }
    }

    public static List<UsageRecord> loadUsages(DataManager dataManager) {
        List<UsageRecord> usages = new ArrayList<UsageRecord>();
        Cursor cursor = dataManager.query("app_usage_stats_table", new String[]{
                "package_name",
                "activity_on_top_count",
                "recent_launch_time"
        }, null, null, "_id");

        if (null == cursor) {
            return usages;
        }

        try {
            // An empty result returns the empty list, and the finally block still closes the
            // cursor.
            if (cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                return usages;
            }

            int count = cursor.getColumnCount();
            do {
                UsageRecord usage = new UsageRecord();

                // Columns are matched by name, not position, so reordering the projection does not
                // break the mapping.
                for (int i = 0; i < count; i++) {
                    String name = cursor.getColumnName(i);
                    if ("package_name".equals(name)) {
                        usage.setPackageName(cursor.getString(i));
                    } else if ("activity_on_top_count".equals(name)) {
                        usage.setActivityOnTopCount(cursor.getInt(i));
                    } else if ("recent_launch_time".equals(name)) {
                        usage.setRecentLaunchTime(cursor.getLong(i));
                    }
                }

                usages.add(usage);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            cursor.close();
        }

        return usages;
    }

}
