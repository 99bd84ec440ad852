/*
 * Stores per-package launch statistics in the app_launch_statistics_table of BoostDatabase, behind
 * a lazily created singleton. save and delete post Runnables to MainHandler.getHandler() instead
 * of writing directly, while queryAll reads on the calling thread. removeUninstalledStats checks
 * each stored row against ApkUtil's installed packages and queues a delete for each package that
 * is missing.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AppLaunchStats {
    /**
     * Created on the first getInstance call; the Context from that call backs the database for all
     * later callers.
     */
    private static AppLaunchStats instance;
    public static final long EXPIRE_MILLIS = 259200L;
    private BoostDatabase database;

    public static AppLaunchStats getInstance(Context context) {
        if (instance == null) {
            instance = new AppLaunchStats(context);
        }
        return instance;
    }

    private AppLaunchStats(Context context) {
        database = new BoostDatabase(context);
    }

    /**
     * Upsert keyed on package_name: an existing row is updated, and a new row is inserted
     * otherwise.
     */
    public void save(final AppState state) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // priority maps to launch_count, last used time to last_launch_time and importance
                // to total_use_time. queryAll reads them back in the same AppState constructor
                // order.
                ContentValues values = new ContentValues();
                values.put("package_name", state.getPackageName());
                values.put("launch_count", Integer.valueOf(state.getPriority()));
                values.put("last_launch_time", Long.valueOf(state.getLastUsedTime()));
                values.put("total_use_time", Integer.valueOf(state.getImportance()));
                try {
                    // Insert only when no existing row was updated
                    if (database.update("app_launch_statistics_table", values, "package_name=?", new String[]{state.getPackageName()}) == 0) {
                        database.insert("app_launch_statistics_table", values);
                    }
                } catch (DataException e) {
                    Logger2.log(e);
                }
            }
        });
    }

    /**
     * Deletes every row for the given package name.
     */
    public void delete(final String packageName) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                new ContentValues().put("package_name", packageName);
                try {
                    database.delete("app_launch_statistics_table", "package_name=?", new String[]{packageName});
                } catch (DataException e) {
                    Logger2.log(e);
                }
            }
        });
    }

    /**
     * queryAll runs synchronously here, while each resulting delete is only posted.
     */
    public void removeUninstalledStats() {
        Set<String> packages = ApkUtil.getInstalledPackages();
        for (AppState state : queryAll()) {
            if (!packages.contains(state.getPackageName())) {
                delete(state.getPackageName());
            }
        }
    }

    /**
     * Returns every row as an AppState. On any exception it logs and returns the rows read so far,
     * possibly none, and the cursor is closed in every case. last_launch_time is read as text and
     * parsed to a long.
     */
    public List<AppState> queryAll() {
        List<AppState> results = new ArrayList();
        Cursor c = null;
        try {
            c = database.query("app_launch_statistics_table", null, null, null, null, null, null);
            while (c.moveToNext()) {
                results.add(new AppState(c.getString(c.getColumnIndex("package_name")), c.getInt(c.getColumnIndex("launch_count")), Long.parseLong(c.getString(c.getColumnIndex("last_launch_time"))), c.getInt(c.getColumnIndex("total_use_time"))));
            }
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }
}
