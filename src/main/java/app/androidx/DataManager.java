/*
 * Gives the rest of the app one entry point to BoostDatabase by owning a single helper and sharing
 * it with seven DAO objects. Two of the DAOs are reached through delegating methods and five are
 * handed out through getters. Settings and the two ignore-list tables are read and written
 * directly through the inherited query, update, insert and delete helpers. Setting and ignore-list
 * writes are posted to the BackgroundThread handler, so they finish after the calling method
 * returns, and a read made right after may not see them. Reads run on the caller's thread and
 * close their cursors, except querySettings, whose cursor the caller owns.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;

public final class DataManager extends BaseStore {
    private CleanScanOvertimeDao ignoreStore;
    private CleanIgnoreDao usageStore;
    private MessageDao cpuStore;
    private AntiPeepDao photoStore;
    private AppLaunchDao notificationStore;
    private CpuProblemDao appLockStore;
    private CpuUseDao sceneStore;

    public DataManager(Context context) {
        super(context);
        // dbHelper is assigned before the DAOs are built because each one receives it, so they and
        // this class share one BoostDatabase instance.
        this.dbHelper = new BoostDatabase(context);
        this.ignoreStore = new CleanScanOvertimeDao(context, this.dbHelper);
        this.usageStore = new CleanIgnoreDao(context, this.dbHelper);
        this.cpuStore = new MessageDao(this.dbHelper);
        this.photoStore = new AntiPeepDao(this.dbHelper);
        this.notificationStore = new AppLaunchDao(this.dbHelper);
        this.appLockStore = new CpuProblemDao(this.dbHelper);
        this.sceneStore = new CpuUseDao(this.dbHelper);
    }

    public Cursor querySettings() {
        Cursor cursor;
        // Only the query itself is guarded by lock; the caller reads and closes the returned
        // cursor outside it.
        synchronized (this.lock) {
            cursor = this.dbHelper.rawQuery("select * from settings", null);
        }
        return cursor;
    }

    /**
     * Acts as an upsert on the background thread: update of the row matching key is tried first,
     * and insert runs only when update reports false. So an existing key "theme" is changed in
     * place and a new key gains a row. Failures are only logged, and the caller is never told.
     */
    public void saveSetting(final String key, final String value) {
        BackgroundThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", key);
                contentValues.put("value", value);
                String where = "key=?";
                try {
                    // Insert the row when no existing row was updated.
                    if (!DataManager.this.update("settings", contentValues, where, new String[]{key})) {
                        DataManager.this.insert("settings", contentValues);
                    }
                } catch (Exception e) {
                    Logger2.log(e);
                }
            }
        });
    }

    public String getSetting(String key) {
        String value = null;
        // _id is passed as the ordering, so if several rows share a key the first one returned
        // supplies the value; null comes back when the cursor is null, no row matches or reading
        // throws.
        Cursor cursor = query("settings", new String[]{"value"}, "key=?", new String[]{key}, "_id");
        if (cursor == null) {
            return value;
        }
        try {
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            cursor.close();
        }
        return value;
    }

    public LinkedHashSet<String> getIgnoreList() {
        Cursor cursor = null;
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet();
        try {
            // Index 1 in getString is package_name, the second column of this projection; changing
            // the projection order changes what is read.
            cursor = query("ignore_list_table", new String[]{"_id", "package_name"}, null, null, "'_id' DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String string = cursor.getString(1);
                    // Empty or null names are skipped, and the LinkedHashSet drops repeats while
                    // keeping the order in which rows were read.
                    if (!TextUtils.isEmpty(string)) {
                        linkedHashSet.add(string);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return linkedHashSet;
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.log(e);
            }
            if (cursor != null) {
                cursor.close();
            }
            return linkedHashSet;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Posted to the background thread, so the row exists only some time after this returns; an
     * empty name is dropped there, and re-adding a present name replaces its row through the
     * table's unique constraint.
     */
    public void addIgnoredPackage(final String packageName) {
        BackgroundThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(packageName)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("package_name", packageName);
                    TableInsert tableInsert = new TableInsert("ignore_list_table", contentValues);
                    DataManager.this.insertBatch(new TableInsert[]{tableInsert});
                }
            }
        });
    }

    public boolean isIgnored(String packageName) {
        return TextUtils.isEmpty(packageName) ? false : delete("ignore_list_table", "package_name=?", new String[]{packageName}) > 0;
    }

    public LinkedHashSet<String> getAccessibilityIgnoreList() {
        Cursor cursor = null;
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet();
        try {
            cursor = query("accessibility_ignore_list_table", new String[]{"_id", "package_name"}, null, null, "'_id' DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The column is found by name here rather than by position as in
                    // getIgnoreList.
                    String string = cursor.getString(cursor.getColumnIndex("package_name"));
                    if (!TextUtils.isEmpty(string)) {
                        linkedHashSet.add(string);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return linkedHashSet;
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.log(e);
            }
            if (cursor != null) {
                cursor.close();
            }
            return linkedHashSet;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public void addAccessibilityIgnoredPackage(final String packageName) {
        BackgroundThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(packageName)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("package_name", packageName);
                    TableInsert tableInsert = new TableInsert("accessibility_ignore_list_table", contentValues);
                    DataManager.this.insertBatch(new TableInsert[]{tableInsert});
                }
            }
        });
    }

    /**
     * These two delegate to ignoreStore, a CleanScanOvertimeDao, rather than touching
     * ignore_list_table like the methods above.
     */
    public boolean isPackageIgnored(String packageName) {
        return this.ignoreStore.containsPath(packageName);
    }

    public void addPackageIgnore(String packageName) {
        this.ignoreStore.insertPath(packageName);
    }

    /**
     * The four addRecord overloads are picked by the argument's static type, and each forwards to
     * a different usageStore insert method.
     */
    public void addRecord(CpuRecord cpuRecord) {
        this.usageStore.insertItem(cpuRecord);
    }

    public void addRecord(IgnorePair ignorePair) {
        this.usageStore.insertPair(ignorePair);
    }

    public void addRecord(IgnoreEntry ignoreEntry) {
        this.usageStore.insertEntry(ignoreEntry);
    }

    public void addRecord(BatteryRecord batteryRecord) {
        this.usageStore.insertRecord(batteryRecord);
    }

    /**
     * The four getters below map in order to usageStore's loadType1 through loadType4.
     */
    public List<IgnoreEntryBase> getCpuRecords() {
        return this.usageStore.loadType1();
    }

    public List<IgnoreEntryBase> getMemoryRecords() {
        return this.usageStore.loadType2();
    }

    public List<IgnoreEntryBase> getTrafficRecords() {
        return this.usageStore.loadType3();
    }

    public List<IgnoreEntryBase> getBatteryRecords() {
        return this.usageStore.loadType4();
    }

    public void removeRecord(CpuRecord cpuRecord) {
        this.usageStore.removeItem(cpuRecord);
    }

    public void removeRecord(IgnorePair ignorePair) {
        this.usageStore.removePair(ignorePair);
    }

    /**
     * Unlike the removeRecord overloads, this removes by package name through removeType2ByKey.
     */
    public void removeRecordsByPackage(String packageName) {
        this.usageStore.removeType2ByKey(packageName);
    }

    public void removeRecord(IgnoreEntry ignoreEntry) {
        this.usageStore.removeEntry(ignoreEntry);
    }

    public void removeRecord(BatteryRecord batteryRecord) {
        this.usageStore.removeRecord(batteryRecord);
    }

    /**
     * The remaining getters hand out the DAOs built in the constructor, each created with this
     * object's shared helper.
     */
    public MessageDao getCpuStore() {
        return this.cpuStore;
    }

    public AntiPeepDao getPhotoStore() {
        return this.photoStore;
    }

    public AppLaunchDao getNotificationStore() {
        return this.notificationStore;
    }

    public CpuProblemDao getAppLockStore() {
        return this.appLockStore;
    }

    public CpuUseDao getSceneStore() {
        return this.sceneStore;
    }
}
