/*
 * Runs the app manager screen against three fake user apps: alpha, beta and gamma, with install
 * times 3000, 1000 and 2000 and sizes 10, 30 and 20 MB, which reach AppManager through package
 * broadcasts. setUp fakes usage access and waits for the cache scan and the three apps. waitUntil
 * idles the main looper between checks because the work completes asynchronously. The tests cover
 * tab ordering, the details dialog and uninstalling, batch uninstall, install and replace
 * broadcasts, usage-frequency groups and the APK backup manager, and tearDown resets
 * FileProvider's static cache.
 */
package app.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.booster.appmanager.activity.AppManagerActivity;
import com.alterel.booster.clean.scan.app.AppManager;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * One mebibyte is 1 << 20 = 1048576 bytes, so 10 * MB is shown as 10.0MB.
     */
    private static final long MB = 1 << 20;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A recent usage record stands for granted usage access, so sizes come from StorageStatsManager.
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("android")
                        .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).build());
        // No app is installed until AppManager exists and reports its cache scan as done.
        waitUntil(() -> AppManager.getInstance() != null && AppManager.getInstance().isCacheScanned());
        install("com.example.alpha", 3000, 10 * MB);
        install("com.example.beta", 1000, 30 * MB);
        install("com.example.gamma", 2000, 20 * MB);
        // Each install is picked up asynchronously, so the test waits until all three apps are
        // deletable.
        waitUntil(() -> AppManager.getInstance().getDeletableApps().size() == 3);
    }

    private void install(String pkg, long installTime, long size) throws Exception {
        install(pkg, installTime, size, Intent.ACTION_PACKAGE_ADDED);
    }

    /**
     * Registers a package whose version name is "1." plus the install time and whose label is the
     * package name after its first 12 characters ("com.example."). It gets a three-byte APK and
     * the given code size in its storage stats, and then the broadcast is sent. EXTRA_REPLACING is
     * true for every action except ACTION_PACKAGE_ADDED.
     */
    private void install(String pkg, long installTime, long size, String action) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1." + installTime;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.codeBytes = size;
        // Storage stats are keyed by volume, package and user, and the code bytes set here are the
        // size the list shows.
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, !action.equals(Intent.ACTION_PACKAGE_ADDED)));
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each round, then checks
     * once more so that a timeout fails the test.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Returns the package names in adapter order and skips null items.
     */
    private static List<String> packages(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null) {
                names.add(((AppItem) item).getPackageName());
            }
        }
        return names;
    }

    private AppManagerActivity openAppManager() throws Exception {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The activity fills its list later, so this waits for the list view and its adapter to
        // exist.
        waitUntil(() -> activity.findViewById(R.id.listView) != null && ((ListView) activity.findViewById(R.id.listView)).getAdapter() != null);
        return activity;
    }

    @Test
    public void listsUserAppsInTheOrderOfEachTab() throws Exception {
        AppManagerActivity activity = openAppManager();
        ListView list = activity.findViewById(R.id.listView);
        // The default tab lists the newest install first: alpha 3000, then gamma 2000, then beta
        // 1000.
        assertEquals(List.of("com.example.alpha", "com.example.gamma", "com.example.beta"), packages(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("alpha", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The row shows the size as a number and a unit in two views, which read 10.0MB together
        // for alpha.
        assertEquals("10.0MB", ((TextView) row.findViewById(R.id.space)).getText() + "" + ((TextView) row.findViewById(R.id.unit)).getText());

        activity.findViewById(R.id.user_apps_size).performClick();
        // The size tab lists the largest first: beta 30, gamma 20, alpha 10 MB.
        assertEquals(List.of("com.example.beta", "com.example.gamma", "com.example.alpha"), packages(list));

        // The frequency tab uses an expandable list, and only the total across its groups, all
        // three apps, is checked.
        activity.findViewById(R.id.user_apps_frequance).performClick();
        ExpandableListView groups = activity.findViewById(R.id.float_listView);
        int children = 0;
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            children += groups.getExpandableListAdapter().getChildrenCount(g);
        }
        assertEquals(3, children);
    }

    @Test
    public void tappingAnAppShowsItsDetailsAndOkAsksToUninstallIt() throws Exception {
        AppManagerActivity activity = openAppManager();
        ListView list = activity.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The version text is ":" plus alpha's version name 1.3000; the detail shows the install
        // time of 3000 ms as a day and the size of 10 MB.
        assertEquals(":1.3000", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertEquals("日期:1970-01-01\n大小:10.0 MB", ((TextView) dialog.findViewById(R.id.detail)).getText().toString());

        // The info button opens the system's app details settings.
        dialog.findViewById(R.id.dialog_info).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());

        // OK in a newly opened dialog starts an uninstall request for alpha for a result.
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.alpha", uninstall.getDataString());
    }

    @Test
    public void uninstallsTheTickedAppsOneRequestEachAndReportsAfterTheLastResult() throws Exception {
        AppManagerActivity activity = openAppManager();
        activity.findViewById(R.id.uninstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing ticked, uninstall shows a toast asking to select an app first.
        assertEquals(app.getString(R.string.app_manager_select_app_first), ShadowToast.getTextOfLatestToast());

        ListView list = activity.findViewById(R.id.listView);
        // Rows 0 and 2 are alpha and beta in install-time order, and each ticked row starts its
        // own uninstall request.
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_tick).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.check_tick).performClick();
        activity.findViewById(R.id.uninstall).performClick();
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Set.of("package:com.example.alpha", "package:com.example.beta"), Set.of(first.getDataString(), second.getDataString()));

        // For each request the package is removed and its broadcast sent, the list is awaited
        // until it drops the package, and only then is RESULT_OK delivered.
        for (Intent request : List.of(first, second)) {
            String pkg = request.getData().getSchemeSpecificPart();
            shadowOf(app.getPackageManager()).removePackage(pkg);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
            waitUntil(() -> !packages(list).contains(pkg));
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        }
        assertEquals(List.of("com.example.gamma"), packages(list));
        // A single UninstallTracker log line for the batch shows that the report waits for the
        // last result instead of logging each app.
        assertEquals(1, ShadowLog.getLogsForTag("UninstallTracker").size());
    }

    @Test
    public void installAndUpdateBroadcastsRefreshTheList() throws Exception {
        AppManagerActivity activity = openAppManager();
        ListView list = activity.findViewById(R.id.listView);
        // delta, installed at 4000, is the newest app, so it heads the list.
        install("com.example.delta", 4000, MB);
        waitUntil(() -> packages(list).contains("com.example.delta"));
        assertEquals("com.example.delta", packages(list).get(0));

        // Replacing beta with install time 1500 puts it last at index 3 with a new version, and
        // the list still holds four apps, so the update changes the row instead of adding one.
        install("com.example.beta", 1500, 30 * MB, Intent.ACTION_PACKAGE_REPLACED);
        waitUntil(() -> ((AppItem) list.getAdapter().getItem(3)).getAppInfo().getVersionName().equals("1.1500") && packages(list).size() == 4);
    }

    @Test
    public void frequencyRecordsTheForegroundAppAndGroupsByIt() throws Exception {
        long now = System.currentTimeMillis();
        // A foreground event for alpha one second ago is what UsageCheckTask reads.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage("com.example.alpha").setClass("Main").setTimeStamp(now - 1000)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        FrequencyManager manager = FrequencyManager.getInstance(app);
        // Runs one check directly, and the wait below expects alpha to be stored with importance
        // 15000.
        manager.new UsageCheckTask().run();
        waitUntil(() -> {
            for (AppState state : AppLaunchStats.getInstance(app).queryAll()) {
                if (state.getPackageName().equals("com.example.alpha")) return state.getImportance() == 15000;
            }
            return false;
        });
        // beta's last use is set ten days back (86400000 ms per day), which puts it in the rare
        // group.
        AppLaunchStats.getInstance(app).save(new AppState("com.example.beta", 0, now - 10 * 86400000L, 0));
        shadowOf(Looper.getMainLooper()).idle();
        manager.startLoading();
        List<AppItem> items = AppItemFactory.toAppItems(AppManager.getInstance().getDeletableApps());
        // In the first days an app never seen in the foreground is rare; later the days since its last use decide.
        waitUntil(() -> manager.groupByFrequency(items, Collections.emptySet()).size() == 2);
        List<AppGroup> groups = manager.groupByUsage(items, Collections.emptySet());
        // The first group is the rare group with 7 in its name and holds beta; the second is the
        // common group, which holds alpha and gamma.
        assertEquals(app.getString(R.string.app_manager_use_rare_days, "7"), groups.get(0).getName());
        assertEquals("com.example.beta", groups.get(0).getItem(0).getPackageName());
        assertEquals(app.getString(R.string.app_manager_use_commonly), groups.get(1).getName());
        assertEquals(2, groups.get(1).getItems().size());
    }

    @After
    public void tearDown() {
        // FileProvider keeps the roots of the first test's folders; each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Test
    public void apkManagerListsTheBackupFolderDeletesTickedFilesAndInstallsThroughTheFileProvider() throws Exception {
        // The cache is also cleared at the start, so anything left in it by an earlier test cannot
        // point elsewhere.
        tearDown();
        File dir = new File(ApkPaths.BACKUP_DIR);
        dir.mkdirs();
        File apk = new File(dir, "cleaner.apk");
        File older = new File(dir, "older.apk");
        // Two copies of the build's resource package serve as two APKs; notes.txt is not an APK,
        // so the list must hold only two entries.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
        Files.copy(apk.toPath(), older.toPath());
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{1});
        AppManagerActivity activity = openAppManager();
        // The title's extra button opens ApkManagerFragment, which apkList finds by its class name
        // used as the tag.
        activity.findViewById(R.id.common_title_extra).performClick();
        waitUntil(() -> apkList(activity) != null && apkList(activity).getAdapter().getCount() == 2);
        ListView list = apkList(activity);
        TextView deleteWord = activity.findViewById(R.id.delete).findViewById(R.id.common_round_button_text);
        // The Delete word must be laid out and visible, not just set.
        assertTrue(deleteWord.isShown() && deleteWord.getWidth() > 0);
        assertEquals("删除", deleteWord.getText().toString());
        // Row order is not fixed, so the older copy's row is found by its path and the other copy
        // sits at 1 - olderRow.
        int olderRow = ((ApkEntry) list.getAdapter().getItem(0)).getPath().equals(older.getPath()) ? 0 : 1;

        // The same version as the installed app offers Install, through the FileProvider.
        list.performItemClick(null, 1 - olderRow, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.common_install), ((TextView) dialog.findViewById(R.id.install)).getText().toString());
        dialog.findViewById(R.id.install).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());

        // Once a newer version is installed the backup offers Delete, which drops it from the list.
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Raising the installed version code makes both backups older, so the same dialog button
        // now offers Delete.
        own.versionCode++;
        shadowOf(app.getPackageManager()).installPackage(own);
        list.performItemClick(null, olderRow, 0);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.common_delete), ((TextView) dialog.findViewById(R.id.install)).getText().toString());
        dialog.findViewById(R.id.install).performClick();
        assertFalse(older.exists());
        // Deleting from the dialog removes both the file and its row straight away.
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.check_tick).performClick();
        activity.findViewById(R.id.delete).performClick();
        // Ticking the last row and pressing Delete removes its file and empties the list.
        assertFalse(apk.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    private static ListView apkList(AppManagerActivity activity) {
        // Returns null until the fragment and its view exist, which lets waitUntil call it before
        // the page is shown.
        ApkManagerFragment page = (ApkManagerFragment) activity.getSupportFragmentManager().findFragmentByTag(ApkManagerFragment.class.getName());
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listView);
    }

}
