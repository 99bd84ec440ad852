/*
 * Entry screen that either asks a first-time user to accept the agreement or runs a timed splash
 * ad before moving on to the next screen. onCreate and the lifecycle callbacks send event codes
 * into a StateMachine, and its current State decides what happens. LaunchStateListener handles
 * launch, StateForwarder hands off on START, and SplashTimerState starts the timer and shows the
 * ad. EventBus callbacks for ad load, failure, skip and click share the timerRunning, loadFailed,
 * adClicked and splashAd fields with the timer. Every exit goes through goToMain, which picks the
 * next activity and finishes this one.
 */
package com.alterel.booster;

import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.AdConfig2;
import app.androidx.AdErrorEvent;
import io.reactivex.Observable;
import app.androidx.AdSkipEvent;
import app.androidx.AdSlot2;
import app.androidx.AdSuccessEvent;
import app.androidx.AdWrapper;
import app.androidx.AdWrapperPair;
import app.androidx.AgreementPrefs;
import app.androidx.AnalyticsReporter;
import app.androidx.AppConfig;
import app.androidx.AppStateChecker;
import app.androidx.BaseActivity2;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.androidx.State;
import app.androidx.StateDef;
import app.androidx.StateMachine;
import app.androidx.VersionMonitor;
import app.androidx.WallLockHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class WelcomActivity extends BaseActivity2 {

    private static final String TAG = "WelcomActivity";
    /**
     * Tag passed to WallLockHelper.release in both onActivityResult and onDestroy.
     */
    public static final String EXTRA_WALL_LOCK = "wall_lock";

    /**
     * Normal splash timeout; SplashTimerState uses 2000 ms instead once loadFailed is set.
     */
    public static final long SPLASH_DELAY_MS = 5000L;

    /**
     * Builds a launcher-style intent with the MAIN action and LAUNCHER category;
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a non-activity Context.
     */
    public static Intent newLauncherIntent(Context from) {
        Intent intent = new Intent(from, WelcomActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        adContainer = findViewById(R.id.root_ad);

        // Not agreed yet: the two links open WebActivity without the extra (key 0) or with key 1.
        // The start button records agreement and leaves directly, so on this path no state is set
        // and no splash ad runs.
        if (!AgreementPrefs.isAgreed()) {
            findViewById(R.id.tv_welcome_user).setOnClickListener(v -> {
                startActivity(new Intent(this, WebActivity.class));
            });
            findViewById(R.id.tv_welcome_privacy).setOnClickListener(v -> {
                startActivity(new Intent(this, WebActivity.class).putExtra(WebActivity.EXTRA_KEY, 1));
            });
            findViewById(R.id.btn_welcome_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementPrefs.setAgreed(true);
                    goToMain.run();
                }
            });
        } else {
            findViewById(R.id.tv_welcome_user).setVisibility(View.GONE);
            findViewById(R.id.tv_welcome_privacy).setVisibility(View.GONE);
            findViewById(R.id.btn_welcome_start).setVisibility(View.GONE);
            // On the agreed path LAUNCH is sent here, before onStart sends START, so
            // LaunchStateListener sees LAUNCH first.
            stateMachine.setState(new LaunchStateListener());
            stateMachine.sendEvent(LAUNCH);
        }
        // Registered after both branches so ad events arrive on either path; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * True from when the splash timer is subscribed until it fires. Disposing the timer to show an
     * ad does not reset it, so isSplashReady stays true while the ad is shown.
     */
    private boolean timerRunning = false;
    private RelativeLayout adContainer;
    @Nullable
    private AdWrapper splashAd;
    /**
     * Set by the click event; onResume then leaves for the next screen when the user comes back
     * from the ad.
     */
    private boolean adClicked;
    private boolean loadFailed = false;
    /**
     * Set in onActivityResult; lets LaunchStateListener move on at START after the wallpaper step.
     */
    private boolean wallpaperSet = false;
    private StateMachine stateMachine = new StateMachine();
    private SplashTimerState stateListener = new SplashTimerState();
    private Disposable timerDisposable;

    /**
     * Called from the timer, the skip event, a load failure, a resume after a click and the start
     * button. The isFinishing check makes only the first call navigate; later calls return.
     */
    private Runnable goToMain = () -> {
        if (isFinishing()) {
            return;
        }
        // Stops a pending timer so it cannot call goToMain a second time.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        boolean isFirst = VersionMonitor.isFirstActive();
        // The cleaning screen opens only if more than six hours have passed since the stored last
        // time and this is not the first activation. For example, a stored time seven hours ago
        // gives 25,200,000 > 21,600,000. The timestamp is updated only on this branch, so launches
        // within the next six hours go to MainActivity.
        if (isIntervalExpired() && !isFirst) {
            AnalyticsReporter.reportEvent("laji_auto");
            startActivity(CleanMainActivity.newIntent(this, 1));
            AgreementPrefs.setLastTime(System.currentTimeMillis());
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    };

    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // START is what makes SplashTimerState start the timer once the state machine has reached
        // it.
        stateMachine.sendEvent(START);
    }

    @Override
    public void onResume() {
        super.onResume();
        stateMachine.sendEvent(RESUME);
        // Coming back after an ad click goes straight to the next screen.
        if (adClicked) {
            goToMain.run();
        }
    }

    /**
     * Event codes sent to the state machine; PAUSE, STOP and DESTROY are ignored by every State in
     * this class.
     */
    private static final int LAUNCH = 0;
    private static final int START = 1;
    private static final int RESUME = 2;
    private static final int PAUSE = 3;
    private static final int STOP = 4;
    private static final int DESTROY = 5;
    /**
     * Request code checked in onActivityResult; it is also the only code passed to
     * requestWallpaper.
     */
    private static final int REQUEST_WALLPAPER = 1;

    /**
     * Starts no activity: it logs, then calls onActivityResult directly with RESULT_CANCELED, so
     * wallpaperSet becomes true synchronously, and it returns false. The api value is never read.
     */
    public boolean requestWallpaper(Activity activity, int requestCode) {
        int api = Build.VERSION.SDK_INT;

        if (!AppConfig.isHuawei() && !AppConfig.isHonor()) {
            Log.w(TAG, "not huawei or honor");
        }
        Log.w(TAG, "setWallpaper() cancel");
        onActivityResult(requestCode, Activity.RESULT_CANCELED, new Intent());
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        stateMachine.sendEvent(PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stateMachine.sendEvent(STOP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any call with request code 1 marks the step as done, whatever the result; only RESULT_OK
        // also reports the analytics event.
        wallpaperSet = requestCode == REQUEST_WALLPAPER;
        if (requestCode == REQUEST_WALLPAPER && resultCode == Activity.RESULT_OK) {
            AnalyticsReporter.reportEvent("app_first_wallpaper_set");
        }

        WallLockHelper.release(this, EXTRA_WALL_LOCK);
    }


    private boolean isIntervalExpired() {
        // 6 * 3600000 is 21,600,000 ms, or six hours, and fits in an int.
        return System.currentTimeMillis() - AgreementPrefs.getLastTime() > 6 * 3600000;
    }

    /**
     * Intermediate state that ignores LAUNCH and RESUME. On START it switches to the shared
     * SplashTimerState and forwards the same START, so the timer starts within this call.
     */
    final class StateForwarder extends State {

        @Override
        public void onEvent(@StateDef int event) {
            switch (event) {
                case LAUNCH:
                    break;

                case START:
                    stateMachine.setState(stateListener);
                    stateListener.onEvent(event);
                    break;

                case RESUME:
                    break;
            }
        }
    }

    /**
     * Initial state on the agreed path.
     */
    final class LaunchStateListener extends State {

        @Override
        public void onEvent(@StateDef int event) {
            switch (event) {
                case LAUNCH:
                    // Starts loading the splash ad early so it may already be available when the
                    // timer starts.
                    AdConfig2.getInstance().loadAd(AdSlot2.SPLASH);
                    // When the app is not active, requestWallpaper sets wallpaperSet
                    // synchronously, so the START case below later forwards to StateForwarder.
                    // When the app is active, LAUNCH reaches StateForwarder, which ignores it, and
                    // the START from onStart does the handoff.
                    if (!AppStateChecker.isActive(WelcomActivity.this)) {
                        requestWallpaper(WelcomActivity.this, REQUEST_WALLPAPER);
                    } else {
                        stateMachine.setState(new StateForwarder());
                        stateMachine.sendEvent(event);
                    }
                    break;

                case START:
                    // Without wallpaperSet, START is ignored here and the splash timer never
                    // starts.
                    if (wallpaperSet) {
                        stateMachine.setState(new StateForwarder());
                        stateMachine.sendEvent(event);
                    }
                    break;

                case RESUME:
                    break;
            }
        }

    }

    public final class SplashTimerState extends State {

        /**
         * Stops a second START, such as when the activity comes back from the background, from
         * starting another timer.
         */
        private boolean started;

        @SuppressLint("CheckResult")
        @Override
        public void onEvent(@StateDef int event) {
            switch (event) {
                case LAUNCH:
                case RESUME:
                    break;

                case START:
                    if (!started) {
                        started = true;
                        timerRunning = true;
                        // The timer length is chosen when START arrives: 2000 ms if the ad has
                        // already failed, otherwise 5000 ms. Its callback runs on the main thread.
                        timerDisposable = Observable.timer(loadFailed ? 2000L : SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(v -> {
                                    timerRunning = false;
                                    goToMain.run();
                                });
                        // The timer is asynchronous, so timerRunning is still true here. An ad
                        // that has already loaded is shown at once, which disposes this timer.
                        if (timerRunning) {
                            showSplashAd();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A skip on the splash ad leaves at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdSkip(AdSkipEvent event) {
        if (event.adId == AdSlot2.SPLASH) {
            goToMain.run();
        }
    }

    /**
     * A click is recorded only after showSplashAd has taken an ad, since splashAd stays null until
     * then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpalshAdClick(AdWrapperPair event) {
        if (event.adId == AdSlot2.SPLASH) {
            if (splashAd == null) {
                return;
            }
            adClicked = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoad(AdSuccessEvent event) {
        if (event.adId != AdSlot2.SPLASH) {
            return;
        }
        // An ad that arrives after START is shown only while timerRunning is true and
        // SplashTimerState is current; otherwise the event is dropped.
        if (!isSplashReady()) {
            return;
        }
        showSplashAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpalshAdLoadFail(AdErrorEvent event) {
        if (event.adId != AdSlot2.SPLASH) {
            return;
        }
        // The flag shortens a timer that has not started yet to 2000 ms; if the timer is already
        // running, the screen is left at once.
        loadFailed = true;
        if (isSplashReady()) {
            goToMain.run();
        }
    }

    private boolean isSplashReady() {
        return timerRunning && stateMachine.getState() instanceof SplashTimerState;
    }

    /**
     * Each early return leaves the timer untouched, so the timer keeps running when no usable
     * splash ad exists.
     */
    private void showSplashAd() {
        if (!AdConfig2.getInstance().hasAd(AdSlot2.SPLASH)) {
            return;
        }
        splashAd = AdConfig2.getInstance().getAd(AdSlot2.SPLASH);
        if (splashAd == null) {
            return;
        }
        if (!splashAd.isSplashAd()) {
            return;
        }

        // Once an ad is shown the timer is cancelled, and leaving then depends on a skip or on
        // coming back after a click.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // 展示广告
        View view = splashAd.getSplashAd().getSplashView();
        // A View can have only one parent, so it is detached from any earlier one first; the
        // container is cleared so that only one ad view is present.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adContainer.removeAllViews();
        adContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY is ignored by every State here; the cleanup is done by the lines below.
        stateMachine.sendEvent(DESTROY);
        EventBus.getDefault().unregister(this);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        WallLockHelper.release(this, EXTRA_WALL_LOCK);
    }
}
