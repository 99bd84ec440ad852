package app.androidx;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the packages the user chose never to boost (ignore_list_table), loaded once by
 * LauncherModel, so the running-app scan can flag them.
 */
public final class ProcessStatsSource extends BaseManager {
    private final DataManager store;
    private volatile Set<String> ignored = Collections.emptySet();

    public ProcessStatsSource(DataManager store, Context context) {
        this.store = store;
    }

    @Override
    public void load() {
        ignored = new LinkedHashSet<>(store.getIgnoreList());
    }

    public boolean isIgnored(String packageName) {
        return ignored.contains(packageName);
    }
}
