/*
 * Keeps one process-wide list of scanned ad entries, refreshed from ScanStore each time an
 * AdScanEvent arrives, and hands out filtered copies of it. getInstance creates the holder lazily
 * and registers it with the default EventBus, so it receives events from then on. onEventAsync
 * reloads the list, marks JunkType.AD done and posts it, and collectItems later resolves the
 * entries against a root path.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;


public final class ScanResultHolder {
    private static ScanResultHolder instance;
    private Context context;
    private ScanStore store;
    private ArrayList<CleanAdBean> entries = new ArrayList<>();

    private ScanResultHolder(Context context) {
        // Holding the application context keeps the singleton from retaining whatever
        // shorter-lived context the caller passed.
        this.context = context.getApplicationContext();
        this.store = ScanStore.getInstance(this.context);
        EventBus.getDefault().register(this);
    }

    public void release() {

    }

    public static ScanResultHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ScanResultHolder(context);
        }
        return instance;
    }

    /**
     * Skips entries whose relative path is in hashSet, prefixes the rest with fileRootPath and
     * keeps only files that exist, e.g. "/sdcard" + "/a/ads" gives "/sdcard/a/ads". Copies carry
     * the full path so the stored entries keep their relative paths.
     */
    public ArrayList<CleanAdBean> collectItems(String fileRootPath, HashSet<String> hashSet) {
        ArrayList<CleanAdBean> arrayList = new ArrayList<>();
        for (CleanAdBean bean : entries) {
            if (!hashSet.contains(bean.getPath())) {
                String path = fileRootPath + bean.getPath();
                if (FileUtils.exists(path)) {
                    CleanAdBean copy = bean.copyBean();
                    copy.setPath(path);
                    arrayList.add(copy);
                }
            }
        }
        return arrayList;
    }

   @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanUiEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(AdScanEvent event) {
        // Replaces the entries with the loaded beans on every AdScanEvent.
        entries = new ArrayList<>(store.loadAdBeans());
        JunkType.AD.setDone(true);
        EventBus.getDefault().post(JunkType.AD);
    }
}
