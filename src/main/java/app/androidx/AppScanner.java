/*
 * Collects running apps off the main thread and hands them to one listener, together with the
 * subset BoostManager allows to boost. scan() starts an AsyncTask on a private single-thread
 * executor. doInBackground queries ProcessManager and filters the result. onPostExecute clears the
 * scanning flag and then calls the listener with both lists. The flag turns overlapping scan()
 * calls into no-ops until the task finishes or is cancelled.
 */
package app.androidx;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppScanner {
    private Context context;
    private ScanListener listener;

    private final Executor executor = Executors.newSingleThreadExecutor();

    private boolean scanning = false;

    public AppScanner(Context context) {
        // Stores the application context rather than the caller's context, because the background
        // task keeps a reference to it.
        this.context = context.getApplicationContext();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void scan() {
        // A second call while a task is pending is ignored, so the listener fires once for each
        // completed scan.
        if (scanning) {
            return;
        }

        scanning = true;


        final ProcessManager mActivityManager = ProcessManager.getInstance(context);
        AsyncTask<Void, Void, List<RunningAppInfo>[]> task = new AsyncTask<Void, Void, List<RunningAppInfo>[]>() {
            @Override
            protected List<RunningAppInfo>[] doInBackground(Void... params) {
                List<RunningAppInfo> all_running_app = ProcessManager.attachServiceInfo(context, mActivityManager.getRunningApps());
                List<RunningAppInfo> temp_list_all = new ArrayList<RunningAppInfo>();
                // A null result from attachServiceInfo becomes two empty lists, so the listener
                // never receives null.
                if (all_running_app != null) {
                    temp_list_all.addAll(all_running_app);
                }
                List<RunningAppInfo> temp_list_allowed = new ArrayList<RunningAppInfo>();
                for (RunningAppInfo run_app : temp_list_all) {
                    if (BoostManager.getInstance().isAllowedToBoost(run_app)) {
                        temp_list_allowed.add(run_app);
                    }
                }
                // Position matters: index 0 holds every app and index 1 the boost-allowed apps,
                // and onPostExecute reads them by these indexes.
                return new List[] {temp_list_all, temp_list_allowed};
            }

            @Override
            protected void onPostExecute(List<RunningAppInfo>[] temp_all_list) {
                // The flag is cleared before the callback, so the listener may call scan() again
                // from inside onScanned.
                scanning = false;

                List<RunningAppInfo> temp_list_all = temp_all_list[0];
                List<RunningAppInfo> temp_list_allowed = temp_all_list[1];
                if (listener != null) {
                    listener.onScanned(temp_list_all, temp_list_allowed);
                }
            }

            @Override
            protected void onCancelled() {
                scanning = false;
            }
        };
        // The executor has a single thread, so tasks started by this scanner run one after
        // another.
        task.executeOnExecutor(executor);
    }

    public interface ScanListener {
        void onScanned(List<RunningAppInfo> apps_all, List<RunningAppInfo> apps_allowed);
    }
}
