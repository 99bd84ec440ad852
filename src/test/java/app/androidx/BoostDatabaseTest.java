/*
 * Exercises DataManager and the BoostDatabase behind it. Four record kinds are stored and read
 * back through their own getters, and records are removed by package and one at a time. A
 * CPU-usage DAO is checked to update only its own columns, and a database file stamped with a
 * newer version is rebuilt.
 */
package app.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void ignoreEntriesComeBackAsTheirKindAndAreRemovedByTheirRule() {
        DataManager store = new DataManager(context);
        store.addRecord(new CpuRecord("Cache A", "com.b"));
        store.addRecord(new IgnorePair("Logs", "App B", "com.b", "/sdcard/b/logs"));
        store.addRecord(new IgnoreEntry("Residue C", "res-c"));
        store.addRecord(new BatteryRecord("Ad D", "ad-d"));

        // Each getter returns only its own kind: the IgnorePair comes from getMemoryRecords, the
        // CpuRecord from getCpuRecords, the IgnoreEntry from getTrafficRecords and the
        // BatteryRecord from getBatteryRecords.
        IgnorePair pair = (IgnorePair) store.getMemoryRecords().get(0);
        assertEquals("App B", pair.getSubTitle());
        assertEquals("/sdcard/b/logs", pair.getKey2());
        assertEquals("com.b", ((CpuRecord) store.getCpuRecords().get(0)).getPackageName());
        assertEquals("Residue C", ((IgnoreEntry) store.getTrafficRecords().get(0)).getTitle());
        assertEquals("ad-d", ((BatteryRecord) store.getBatteryRecords().get(0)).getKey1());

        // Removal by package is limited to type 2; the type-1 row of the same package stays.
        store.removeRecordsByPackage("com.b");
        assertTrue(store.getMemoryRecords().isEmpty());
        assertEquals(1, store.getCpuRecords().size());
        store.removeRecord((IgnoreEntry) store.getTrafficRecords().get(0));
        assertTrue(store.getTrafficRecords().isEmpty());
    }

    @Test
    public void removingAnIgnoredAppKeepsTheIgnoredFoldersOfThatApp() {
        DataManager store = new DataManager(context);
        store.addRecord(new CpuRecord("App B", "com.b"));
        store.addRecord(new IgnorePair("Logs", "App B", "com.b", "/sdcard/b/logs"));

        // Removing the CpuRecord for com.b must leave the IgnorePair that shares its package.
        store.removeRecord((CpuRecord) store.getCpuRecords().get(0));
        assertTrue(store.getCpuRecords().isEmpty());
        assertEquals(1, store.getMemoryRecords().size());
    }

    @Test
    public void batchUpdatesChangeOnlyTheirColumnsAndRowsWhileNewPackagesAreInserted() {
        CpuUseDao dao = new DataManager(context).getSceneStore();
        // The insert sets user time 5, and updateCpuTimes then writes only system 7 and idle 9.
        // The second save raises com.a's user time to 6 and inserts com.b, leaving com.a's system
        // and idle times as they were.
        dao.saveCpuRecords(Arrays.asList(new AppCpuUsage("com.a", 5, 0, 0)));
        dao.updateCpuTimes(Arrays.asList(new AppCpuUsage("com.a", 0, 7, 9)));
        dao.saveCpuRecords(Arrays.asList(new AppCpuUsage("com.a", 6, 0, 0), new AppCpuUsage("com.b", 1, 0, 0)));

        List<AppCpuUsage> rows = dao.getCpuRecords();
        assertEquals(2, rows.size());
        // Row order is not asserted, so com.a is picked by its name.
        AppCpuUsage a = rows.get(0).getPackageName().equals("com.a") ? rows.get(0) : rows.get(1);
        assertEquals(6, a.getUserTime());
        assertEquals(7, a.getSystemTime());
        assertEquals(9, a.getIdleTime());
    }

    @Test
    public void aDatabaseFromANewerVersionIsRebuilt() {
        // Stamps the file with a version one above the current one, so BoostDatabase opens a file
        // newer than itself.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(BoostDatabase.getDbName()), null);
        old.setVersion(BoostDatabase.getDatabaseVersion() + 1);
        old.close();

        BoostDatabase database = new BoostDatabase(context);
        assertEquals(BoostDatabase.getDatabaseVersion(), database.getReadableDatabase().getVersion());
        // An empty clean_ignore_table shows that the tables were created again.
        Cursor cursor = database.query("clean_ignore_table", null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
