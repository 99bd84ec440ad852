package app.androidx;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's automatic junk scan: runs the clean screen's scan (CleanModel) in the
 * background and, once every category is scanned, hands the junk found to the listener.
 * recordEnter reports an entry to the clean screen from one of its counted entries.
 */
public final class EnterStatistics {
    private final Activity activity;
    private final CleanMainView view;
    private final AppUtils.CleanResultListener listener;

    public <L extends CleanMainView & AppUtils.CleanResultListener> EnterStatistics(Activity activity, L listener) {
        this.activity = activity;
        this.view = listener;
        this.listener = listener;
    }

    public static void recordEnter() {
        AnalyticsReporter.reportEvent("laji_enter_statistics");
    }

    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new CleanModel(activity, view).startScan();
    }

    /**
     * The scan result is no longer wanted; a scan the clean screen starts takes the scan over.
     */
    public void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanDefaults state) {
        if (CleanDefaults.isScanFinished()) {
            stop();
            listener.showCleanAd(new CleanResult(StatEvents.getTotalSize()));
        }
    }
}
