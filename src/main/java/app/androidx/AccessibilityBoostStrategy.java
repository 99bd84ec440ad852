/*
 * Boosts a queue of running apps one at a time on the main thread, partly through NamedFlag events
 * and partly through timed kills. start sorts the queue, selects a few enabled apps and moves them
 * to the back, sets delayMs, registers for events and calls processNext. For the head app,
 * processNext either waits for a NamedFlag or schedules a ProcessManager kill after delayMs. Both
 * paths move the app to boostedApps and call processNext again. After about 26 seconds the waiting
 * stops, a CountHolder event stops the run, and an empty queue ends it in onFinish.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import org.greenrobot.eventbus.ThreadMode;

public final class AccessibilityBoostStrategy extends BaseBoostStrategy {
    private long startTime;
    /**
     * Pause before each timed kill; start and the 26-second check may replace the 100 ms default.
     */
    private long delayMs = 100;
    /**
     * Number of pending apps canBoost accepts, set by countBoostable and used to size the
     * selection in start.
     */
    private int boostedCount = 0;
    private int skippedCount = 0;
    /**
     * Head of the queue being handled; NamedFlag names are matched against its package name.
     */
    private RunningAppInfo currentApp;
    /**
     * Once true, processNext stops leaving apps waiting for a NamedFlag and every remaining app
     * gets a timed kill.
     */
    private boolean memoryChecked = false;
    /**
     * True while a kill Runnable is posted, so the NamedFlag handler does not start a second chain
     * of processNext calls.
     */
    private boolean timerPending = false;
    private static final int MAX_ACCESSIBILITY_COUNT = 30;
    /**
     * Apps picked in start; until memoryChecked is set they wait for a NamedFlag even when
     * canBoost rejects them.
     */
    private final List<RunningAppInfo> selectedApps = new ArrayList<>();

    protected AccessibilityBoostStrategy(Context context) {
        super(context);
    }

    @Override
    public void start(List<RunningAppInfo> apps) {
        super.start(apps);
        // Must run after super.start, which fills pendingApps.
        countBoostable();
        memoryChecked = false;
        skippedCount = 0;

        Collections.sort(remainingApps, new AppSortComparator());

        boolean shouldReduceDelay = true;
        // With at least 5 apps and fewer than 5 accepted by canBoost, the first enabled apps in
        // sorted order are selected, up to 5 - boostedCount and never more than size -
        // boostedCount. Example: 8 apps and boostedCount 2 give mustKillCount 3, maybeKillCount 6,
        // limit 3. With 5 or more apps and a boostedCount of 5 or more, nothing is selected.
        if (remainingApps.size() >= 5 &&
                boostedCount < 5
        ) {
            int mustKillCount = 5 - boostedCount;
            int maybeKillCount = remainingApps.size() - boostedCount;
            int limit = maybeKillCount >= mustKillCount ? mustKillCount : maybeKillCount;

            for (int i = 0; i < remainingApps.size(); i++) {
                if (limit <= 0) {
                    break;
                }
                RunningAppInfo process = remainingApps.get(i);
                // Disabled apps are skipped without using up the limit.
                if (!process.enabled) {
                    continue;
                }
                selectedApps.add(process);
                limit--;
            }

        } else if (remainingApps.size() < 5) {

            // Fewer than 5 apps: every enabled app is selected.
            for (int i = 0; i < remainingApps.size(); i++) {
                RunningAppInfo process = remainingApps.get(i);
                if (!process.enabled) {
                    continue;
                }
                selectedApps.add(process);
            }
        }

        // selected apps are moved to the end of the queue
        for (int i = 0; i < selectedApps.size(); i++) {
            RunningAppInfo process = selectedApps.get(i);
            if (remainingApps.contains(process)) {
                remainingApps.remove(process);
                remainingApps.add(process);
            }
        }

        // the delay is only shortened when no app can be boosted through accessibility
        for (RunningAppInfo p : remainingApps) {
            if (BoostManager.getInstance().canBoost(p)) {
                shouldReduceDelay = false;
                break;
            }
        }
        // The empty check avoids dividing by zero. Integer division is followed by a 200 ms cap:
        // 20 apps give 300, capped to 200; 40 apps give 150; 100 apps give 60.
        if (shouldReduceDelay && !remainingApps.isEmpty()) {
            this.delayMs = 6000 / remainingApps.size();
            this.delayMs = Math.min(200, delayMs);
        }

        // Registered before the first processNext so a NamedFlag for the first head app is
        // received; stop and onFinish unregister.
        EventBus.getDefault().register(this);
        startTime = System.currentTimeMillis();
        processNext();
    }

    @Override
    public void stop() {
        super.stop();
        EventBus.getDefault().unregister(this);
        notifyFinished();
    }

    @Override
    protected int getMode() {
        return BoostManager.MODE_ACCESSIBILITY;
    }

    /**
     * The head app is always reported as boosting first. Before the 25.5 second check, an app that
     * canBoost accepts or that was selected is left waiting for a NamedFlag instead of a timer,
     * and the run resumes in onEventMainThread.
     */
    private void processNext() {
        if (remainingApps.size() > 0) {
            currentApp = remainingApps.get(0);
            onAppBoosting(currentApp);
            if (!memoryChecked) {
                if (BoostManager.getInstance().canBoost(currentApp)
                        || selectedApps.contains(currentApp)) {
                    // Counts each time an app is left waiting for a NamedFlag.
                    skippedCount++;
                    return;
                }
            }
            scheduleNext(currentApp);
        } else {
            onFinish();
        }
    }

    /**
     * Kills the app after delayMs on the main handler. The app is moved to boostedApps only if it
     * is still the current head and still queued, so an app already handled by a NamedFlag is not
     * added twice; processNext runs in every case.
     */
    private void scheduleNext(final RunningAppInfo app) {
        timerPending = true;
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timerPending = false;
                ProcessManager mgr = ProcessManager.getInstance(context);
                mgr.killApp(app.packageName);
                if (currentApp != null && currentApp.packageName.equals(app.packageName)
                        && remainingApps.contains(currentApp)) {
                    remainingApps.remove(currentApp);
                    boostedApps.add(currentApp);
                    onAppBoosted(currentApp);
                }
                processNext();
            }
        }, delayMs);
    }

    @Override
    protected void onFinish() {
        // super.onFinish posts ItemBag, which BoostManager handles by finishing the boost.
        super.onFinish();
        EventBus.getDefault().unregister(this);
        // Three seconds later, starts the monitor that checks whether apps recorded through
        // recordBoostedApp are running again.
        BoostManager.getInstance().scheduleBoost();

        int boosted = this.boostedCount;
        int skipped = this.skippedCount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedFlag flag) {
        String packageName = flag.getName();
        if (currentApp != null && currentApp.packageName.equals(packageName)) {
            if (flag.isEnabled()) {
                BoostManager.getInstance().recordBoostedApp(currentApp);
            } else {
                ProcessManager pm = ProcessManager.getInstance(context);
                pm.killApp(currentApp.packageName);
            }
            remainingApps.remove(currentApp);
            boostedApps.add(currentApp);
            onAppBoosted(currentApp);
        }
        // Runs once. elapsedSeconds counts whole seconds, so this first passes at 26 s. The delay
        // becomes 4500 / remaining apps, capped at 200: 30 apps give 150 ms, and 10 apps give 450,
        // capped to 200.
        if (!memoryChecked && remainingApps.size() > 0 && elapsedSeconds() >= 25.5f) {
            memoryChecked = true;
            delayMs = (long) (4500.0f / remainingApps.size());
            delayMs = Math.min(200, delayMs);
        }
        // When a kill is pending, its Runnable calls processNext itself.
        if (!timerPending) {
            processNext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountHolder msg) {
        this.stop();
    }

    private int elapsedSeconds() {
        // Integer division truncates, so 25.9 s reads as 25.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /**
     * Stores in boostedCount how many pending apps canBoost accepts.
     */
    private void countBoostable() {
        int count = 0;
        for (RunningAppInfo process : pendingApps) {
            process.hasRunningServices();
            boolean canKill = process.isLaunchable;
            if (BoostManager.getInstance().canBoost(process)) {
                count++;
            }
        }
        this.boostedCount = count;
    }
}
