/*
 * Installs one fake package whose APK holds three bytes and runs ApkCopyTask on it. It then checks
 * that the copy lands in the backup folder under the package name, that no temporary file is left
 * behind and that the counter reads "1 / 1".
 */
package app.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApkCopyTaskTest {

    @Test
    public void copiesEachAppsApkIntoTheBackupFolderAndCountsTheProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.alpha";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        File apk = new File(app.getCacheDir(), "alpha.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        AppItemInfo appInfo = new AppItemInfo();
        appInfo.setPackageName(info.packageName);
        appInfo.setAppName("alpha");
        // The task works on AppItems, so the AppItemInfo is converted through AppItemFactory.
        List<AppItem> items = AppItemFactory.toAppItems(List.of(appInfo));

        ApkCopyTask task = new ApkCopyTask(app, items);
        TextView title = new TextView(app);
        TextView count = new TextView(app);
        ProgressBar bar = new ProgressBar(app);
        task.setViews(title, count, bar);
        List<List<AppItem>> done = new ArrayList<>();
        // Each finished run adds its item list to done, which the loop below polls.
        task.setCallback(done::add);
        task.execute(items);
        // Idles the main looper so posted progress updates and the callback run, giving up after
        // 1000 rounds of 10 ms, about ten seconds.
        for (int i = 0; i < 1000 && done.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, done.get(0).size());
        // The backup copy keeps the source's length of 3 bytes.
        assertEquals(3, new File(ApkPaths.BACKUP_DIR + "com.example.alpha.apk").length());
        assertFalse(new File(ApkPaths.BACKUP_DIR + "com.example.alpha.temp").exists());
        assertEquals("1 / 1", count.getText().toString());
    }
}
