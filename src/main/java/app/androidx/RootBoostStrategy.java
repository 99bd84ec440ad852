/*
 * Kills the pending apps one by one on a background AsyncTask. Each app is reported through the
 * main handler, then stopped with startFsProcess when isBoostSupported accepts it, or otherwise
 * with killApp and a 100 ms pause. It is then published so the main thread moves it to
 * boostedApps. onPostExecute calls onFinish unless the task was cancelled or the strategy stopped;
 * stop cancels the task.
 */
package app.androidx;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

public final class RootBoostStrategy extends BaseBoostStrategy {
    private static final String TAG = "BoostRootNormalStrategy";

    private KillTask killTask;
    /**
     * Initialized after super(context) has set context.
     */
    private final ProcessManager manager = ProcessManager.getInstance(context);

    RootBoostStrategy(Context context) {
        super(context);
    }

    @Override
    public void start(List<RunningAppInfo> apps) {
        super.start(apps);
        // KillTask walks pendingApps, so the kill order is the order passed to start, not this
        // sorted one.
        Collections.sort(remainingApps, new AppSortComparator());
        killTask = new KillTask();
        killTask.execute(pendingApps);
    }

    @Override
    public void stop() {
        super.stop();
        if (killTask != null) {
            killTask.cancel(true);
        }
    }

    @Override
    protected int getMode() {
        return BoostManager.MODE_ROOT;
    }

    final class KillTask extends AsyncTask<List<RunningAppInfo>, RunningAppInfo, Void> {
        private KillTask() {
        }

        @Override
        protected Void doInBackground(List<RunningAppInfo>... params) {
            List<RunningAppInfo> apps = params[0];
            if (isCancelled()) {
                return null;
            }

            for (final RunningAppInfo process : apps) {
                if (isCancelled()) {
                    return null;
                }

                // Posted to the main thread, so the report may arrive after the kill has begun.
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onAppBoosting(process);
                    }
                });

                if (BoostManager.getInstance().isBoostSupported(process)) {
                    DebugLog.debug(TAG, process.label + " 使用强杀。");
                    manager.startFsProcess(process.packageName);
                } else {
                    DebugLog.debug(TAG, process.label + " 使用普通杀。");

                    manager.killApp(process.packageName);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Logger2.error(e);
                    }
                }

                publishProgress(process);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(RunningAppInfo... process) {
            RunningAppInfo app = process[0];
            // The lists are updated even after cancel or stop; only the event is held back.
            remainingApps.remove(app);
            boostedApps.add(app);
            if (!isCancelled() && !stopped) {
                onAppBoosted(app);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // A cancelled AsyncTask skips onPostExecute, and a stopped strategy has already left
            // BoostManager, so onFinish runs only for a run that completed.
            if (!isCancelled() && !stopped) {
                onFinish();
            }
        }
    }
}
