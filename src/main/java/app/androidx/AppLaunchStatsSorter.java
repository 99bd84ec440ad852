/*
 * Returns all stored launch statistics from AppLaunchStats.queryAll, ordered by last launch time
 * with the newest first. Entries with equal times keep their query order, because Collections.sort
 * is stable.
 */
package app.androidx;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AppLaunchStatsSorter {
    public static List<AppState> getSortedByLastLaunch(Context context) {
        AppLaunchStats mgr = AppLaunchStats.getInstance(context);
        if (mgr == null) {
            return null;
        }
        List<AppState> stats = mgr.queryAll();
        Collections.sort(stats, new Comparator<AppState>() {
            @Override
            public int compare(AppState lhs, AppState rhs) {
                if (lhs.getLastUsedTime() > rhs.getLastUsedTime()) {
                    return -1;
                }
                if (lhs.getLastUsedTime() < rhs.getLastUsedTime()) {
                    return 1;
                }
                return 0;
            }
        });
        return stats;
    }
}
