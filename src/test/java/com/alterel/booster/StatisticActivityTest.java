/*
 * Checks that the statistics screen ranks apps by foreground time, highest first, and drops apps
 * that are not installed. Name labels are numbered from one, and the time is shown as minutes and
 * seconds. The use helper feeds daily usage records and optionally installs the package. The list
 * fills after setup returns, so the test polls the adapter before measuring the rows.
 */
package com.alterel.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

    /**
     * Adds one daily usage record for pkg. When installed is true it also installs the package,
     * labelled with the name after its first twelve characters, so "com.example.alpha" is labelled
     * "alpha".
     */
    private void use(Application app, String pkg, long foregroundMillis, boolean installed) {
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        long now = System.currentTimeMillis();
        // Each record spans the last second and carries the given foreground total. The
        // uninstalled package gets a record too, so the two-item count shows the screen filters by
        // the package manager.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setTotalTimeInForeground(foregroundMillis).build());
    }

    @Test
    public void ranksTheInstalledAppsByTheirTimeInTheForeground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        use(app, "com.example.alpha", 60000, true);
        use(app, "com.example.beta", 120000, true);
        // gone has the largest time, 300000 ms, so it would rank first if it were not dropped.
        use(app, "com.example.gone", 300000, false);
        StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Polls up to 1000 rounds of a looper idle plus a 10 ms sleep, about ten seconds, for
        // items to arrive before the count is asserted.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Robolectric lays out nothing by itself. Measuring and laying out the list creates the
        // child rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("1. beta", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // beta's 120000 ms is two minutes, shown as "02:00".
        assertEquals("02:00", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        assertEquals("2. alpha", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }
}
