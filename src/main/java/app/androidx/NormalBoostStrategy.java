/*
 * Boosts every pending app on the calling thread. Each app is reported, killed through
 * ProcessManager, moved to boostedApps and reported again, and onFinish posts ItemBag before start
 * returns.
 */
package app.androidx;

import android.content.Context;

import java.util.List;

public class NormalBoostStrategy extends BaseBoostStrategy {
    /**
     * Initialized after super(context) has set context.
     */
    private final ProcessManager manager = ProcessManager.getInstance(context);

    NormalBoostStrategy(Context context) {
        super(context);
    }

    @Override
    public void start(List<RunningAppInfo> apps) {
        super.start(apps);
        for (RunningAppInfo process : pendingApps) {
            onAppBoosting(process);

            manager.killApp(process.packageName);
            remainingApps.remove(process);
            boostedApps.add(process);
            onAppBoosted(process);
        }
        onFinish();
    }

    @Override
    protected int getMode() {
        return BoostManager.MODE_NORMAL;
    }
}
