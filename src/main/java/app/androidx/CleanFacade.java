package app.androidx;

import android.content.Context;

import java.util.List;

/**
 * The junk clean's view of its ignore list in boost.db, one kind of entry per type.
 */
public final class CleanFacade {
    private final DataManager dataManager;

    private CleanFacade(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public static CleanFacade newInstance(Context context) {
        return new CleanFacade(LauncherModel.getInstance().getConfigStore());
    }

    /**
     * Ignored app caches (type 1), newest first, in a list the caller may change.
     */
    public List<IgnoreEntryBase> getAllScanItems() {
        return dataManager.getCpuRecords();
    }

    /**
     * Ignored cache folders of apps (type 2).
     */
    public List<IgnoreEntryBase> getAllCleanItems() {
        return dataManager.getMemoryRecords();
    }

    /**
     * Ignored residues (type 3).
     */
    public List<IgnoreEntryBase> getPendingItems() {
        return dataManager.getTrafficRecords();
    }

    /**
     * Ignored ad junk (type 4).
     */
    public List<IgnoreEntryBase> getDoneItems() {
        return dataManager.getBatteryRecords();
    }

    public void postCpuRecordEvent(CpuRecord record) {
        dataManager.removeRecord(record);
    }

    public void postIgnorePairEvent(IgnorePair pair) {
        dataManager.removeRecord(pair);
    }

    public void postIgnoreEntryEvent(IgnoreEntry entry) {
        dataManager.removeRecord(entry);
    }

    public void postBatteryRecordEvent(BatteryRecord record) {
        dataManager.removeRecord(record);
    }
}
