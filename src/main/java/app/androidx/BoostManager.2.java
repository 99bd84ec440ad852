package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the list of boostable running apps, loads it off the main thread and starts one boost task
 * over it. Results go to a single BoostListener.
 */
public final class BoostManager {
    private static final String TAG = "FloatWindowBooster";

    private Context context;
    private ProcessManager processManager;
    /**
     * Used only to scale the size reported in notifyBoostedSize.
     */
    private final Random random = new Random(System.currentTimeMillis());

    /**
     * True from the moment a boost task starts until finishBoost runs.
     */
    private boolean boosting = false;
    private boolean loading = false;
    private final List<RunningAppInfo> apps = new ArrayList<RunningAppInfo>();

    private boolean singleBoost = false;

    private BoostListener listener;

    /*package*/ BoostManager(Context context) {
        // Holds the application context, so the manager does not keep a reference to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.processManager = ProcessManager.getInstance(this.context);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, the same thread that reads and writes apps and the flags in
     * loadApps and startBoost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoostFinishedEvent event) {
        finishBoost();
    }

    public void setSingleBoost(boolean isSingle) {
        this.singleBoost = isSingle;
    }

    /**
     * 加载可加速的进程列表，跳过 ignoreList 中的应用。
     */
    public void loadApps(final List<String> ignoreList) {
        // A call while a load is pending is dropped. The pending task still delivers its result.
        if (loading) {
            return;
        }

        // While a boost runs, the list it was started with must not be replaced, so listeners get
        // the current contents again.
        if (boosting) {
            this.notifyAppsLoaded(apps);
            this.notifyBoostedSize(this.sumMemory(apps));
            return;
        }

        // Cleared before the task starts, so onPostExecute appends to an empty list.
        apps.clear();

        new AsyncTask<Void, Void, List<RunningAppInfo>>() {
            @Override
            protected List<RunningAppInfo> doInBackground(Void... params) {
                final List<RunningAppInfo> result = processManager.getRunningApps();
                List<RunningAppInfo> allowed_list = BoostPolicy.getInstance().filterAllowed(result);
                if (ignoreList != null) {
                    for (Iterator<RunningAppInfo> iterator_all_app = allowed_list.iterator(); iterator_all_app.hasNext();) {
                        RunningAppInfo app_info = iterator_all_app.next();
                        for (String ignore_app_name : ignoreList) {
                            // Exact, case-sensitive match on the label. The first match removes
                            // the app.
                            if (app_info.label.equals(ignore_app_name)) {
                                iterator_all_app.remove();
                                break;
                            }
                        }
                    }
                }

                return ProcessManager.attachServiceInfo(context, allowed_list);
            }

            @Override
            protected void onPostExecute(List<RunningAppInfo> boostable) {
                // Setting the flag after execute() is fine: onPostExecute is posted to this main
                // thread and cannot run before the line below it.
                loading = false;

                apps.addAll(boostable);

                notifyAppsLoaded(apps);
                notifyBoostedSize(sumMemory(apps));
            }
        }.execute();

        loading = true;
    }

    public void loadApps() {
        loadApps(null);
    }

    public boolean isLoadDone() {
        return !this.loading;
    }

    // 开始清理进程
    public void startBoost() {
        // Throws while a load is pending. Before the first load it passes, because loading starts
        // false.
        if (!isLoadDone()) {
            throw new IllegalStateException("should not call this if isLoadRunningAppsDone() isn't true");
        }

        Logger.debug(TAG, "startBoost->mIsProcessingBoost: " + boosting);
        if (boosting) {
            return;
        }

        if (apps.size() > 0) {
            BoostTask boostTask;
            if (singleBoost) {
                boostTask = BoostPolicy.createBoostStrategy(context, 1);
            } else {
                boostTask = BoostPolicy.getInstance().restartBoost();
            }
            // Cleaning is turned off only for SmartBoostTask instances.
            boostTask.setCleanEnabled(!SmartBoostTask.class.isInstance(boostTask));

            // Set before start() so that a second startBoost call returns early.
            boosting = true;
            boostTask.start(apps);
        } else {
            // An empty list finishes at once, and the listener still gets onFinished.
            finishBoost();
        }
    }

    private long sumMemory(final List<RunningAppInfo> apps) {
        long result = 0L;
        for (final RunningAppInfo app : apps) {
            result += app.memory;
        }

        return result;
    }

    private void finishBoost() {
        boosting = false;
        apps.clear();
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void notifyBoostedSize(long size) {
        if (listener != null) {
            Logger.debug(TAG, "notifyOnAllBoostedRamSize: " + size);

            // 超过 50 * 1024 时乘以 0.4~0.6 之间的随机系数
            if (size > 50 * 1024) {
                int seed = random.nextInt(200);
                float percent = seed / 1000.0f;
                float factor = 0.4f + percent;
                size *= factor;
            }
            listener.onBoostedSize(size);
        }
    }

    private void notifyAppsLoaded(List<RunningAppInfo> apps) {
        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    public void setListener(BoostListener listener) {
        this.listener = listener;
    }

    public interface BoostListener {
        void onAppsLoaded(final List<RunningAppInfo> apps);

        void onBoostedSize(final long size);

        void onFinished();
    }
}
