/*
 * Watches a list of apps and reports, about once a second, which of them are running again. start
 * launches one MonitorTask on a single-thread executor. Each loop loads the running apps through
 * ProcessManager, keeps those BoostManager.filterAllowed allows, attaches service info and matches
 * them to the watched list by package name. Each match list is published to the main thread,
 * passed to the listener and posted as an ItemRoster event. The loop ends only when stop cancels
 * the task.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;


public class AppMonitor {
    private static final String TAG = "buy";

    private final ProcessManager manager;
    /**
     * One executor per monitor, so its tasks run one after another off the main thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private ResultListener listener;
    private final Context context;
    private MonitorTask monitorTask;

    public AppMonitor(Context context) {
        this.context = context;
        manager = ProcessManager.getInstance(this.context);

    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(List<RunningAppInfo> services);
    }

    public void start(List<RunningAppInfo> appInfos) {
        // A second start while a task exists is ignored; stop clears the task so start can run
        // again.
        if (monitorTask != null) {
            return;
        }
        monitorTask = new MonitorTask();
        monitorTask.executeOnExecutor(executor, appInfos);
    }

    public void stop() {
        if (monitorTask == null) {
            return;
        }

        // cancel(true) interrupts the sleep; the loop then sees isCancelled and exits.
        monitorTask.cancel(true);
        monitorTask = null;
    }

    final class MonitorTask extends AsyncTask<List<RunningAppInfo>, List<RunningAppInfo>, List<RunningAppInfo>> {
        private MonitorTask() {
        }

        @Override
        protected List<RunningAppInfo> doInBackground(List<RunningAppInfo>... params) {
            return monitor(params);
        }

        @Override
        protected void onPostExecute(List<RunningAppInfo> result) {
            onMonitorFinished(result);
        }

        @Override
        protected void onProgressUpdate(List<RunningAppInfo>... values) {
            deliverResult(values);
        }

        protected List<RunningAppInfo> monitor(List<RunningAppInfo>... params) {
            // Only the first argument is used, and it is read again on each loop, so later changes
            // the caller makes to it show up in later matches.
            List<RunningAppInfo> appInfos = params[0];
            while (true) {
                if (isCancelled()) {
                    break;
                }
                List<RunningAppInfo> newServices = manager.loadRunningApps(false);
                newServices = BoostManager.getInstance().filterAllowed(newServices);
                newServices = ProcessManager.attachServiceInfo(context, newServices);

                // apps from the monitored list that are running again
                List<RunningAppInfo> matchedPendingApps = new ArrayList<>();

                // Result order follows the watched list, and each watched app appears at most once
                // as the freshly loaded object. Example: watching A and B while B and C run gives
                // [B].
                for (RunningAppInfo app : appInfos) {
                    for (RunningAppInfo newService : newServices) {
                        if (app.packageName.equals(newService.packageName)) {
                            matchedPendingApps.add(newService);
                            break;
                        }
                    }
                }
                // Published on every loop, even when empty, so the listener also receives empty
                // lists.
                publishProgress(matchedPendingApps);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger2.error(e);
                }
            }
            return null;
        }

        protected void deliverResult(List<RunningAppInfo>[] values) {
            // Progress delivered after cancel is dropped.
            if (isCancelled()) {
                return;
            }
            List<RunningAppInfo> newServices = values[0];
            DebugLog.debug(TAG, newServices.size() + " Apps restart...");
            if (listener != null) {
                listener.onResult(newServices);
            }
            EventBus.getDefault().post(new ItemRoster(newServices));
        }

        protected void onMonitorFinished(List<RunningAppInfo> services) {
            super.onPostExecute(services);
        }
    }
}
