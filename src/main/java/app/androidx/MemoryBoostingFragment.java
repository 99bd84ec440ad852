/*
 * Fragment that plays the boost animation and drives the cleanup around it. onActivityCreated
 * reads the running apps from DataStash and creates the AppMonitor, and onAnimStart hands those
 * apps to the BoostManager strategy once. An ItemBag event then totals the freed memory, shows it,
 * arms a 2-second timeout and starts the monitor, whose onResult updates the power-mode tips. The
 * done button appears through whichever of the timeout, an empty result or the end of the done
 * animation comes first. Back presses are ignored until delayTimer, restarted in onResume, reports
 * elapsed.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alterel.booster.MainActivity;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MemoryBoostingFragment extends BaseLockFragment implements AppMonitor.ResultListener, BoostingDoneViewHolder.DoneListener, AnimSceneListener, CommonTitle.OnBackListener {

    public static final String ARG_BACK_TO_HOME_PAGE = "arg_back_to_home_page";
    private CommonTitle titleBar;
    private AnimDrawView animView;
    private BoostingDoneViewHolder doneController;
    private AppMonitor presenter;
    private List<RunningAppInfo> runningApps;
    private ReleaseScreen normalScene;
    private BoostScene altScene;
    private boolean useAltScene = false;
    private boolean cleanStarted = false;
    private boolean timeoutFired = false;
    private boolean listReady = false;
    private List<RunningAppInfo> scannedApps;
    private int maxAppCount = 0;
    private final DelayTimer delayTimer = new DelayTimer(1000L);
    /**
     * Shared with onResult and onDoneAnimationEnd: timeoutFired makes showButton run only once,
     * whichever path fires first.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!timeoutFired) {
                timeoutFired = true;
                doneController.showButton();
            }
        }
    };

    private boolean backToHome = false;
    private boolean resumed;

    public MemoryBoostingFragment(ActivityPresenter activity) {
        super(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipsClickEvent e) {
        if (!isAdded()) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemRoster e) {
        scannedApps = e.getItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemBag e) {
        // This handler relies on the scenes and doneController from onViewCreated and on presenter
        // from onActivityCreated, so the event must arrive after both.
        long total = 0;
        // Sums item.memory over the released apps; formatSize passes the total to formatKilobytes.
        for (RunningAppInfo item : e.getItems()) {
            total += item.memory;
        }
        normalScene.setReleasedMemory(total);

        doneController.setSizeText(formatSize(total));
        Activity activity = getActivity();
        if (activity != null) {
            doneController.setTipsText(activity.getString(R.string.app_manager_freed));
        }

        // altScene gets the same figure, so whichever scene the view plays shows it.
        altScene.showTitle(formatSize(total));
        Activity activity2 = getActivity();
        if (activity2 != null) {
            altScene.showSubtitle(activity2.getString(R.string.app_manager_freed));
        }

        MainHandler.getHandler().postDelayed(timeoutTask, 2000L);
        BoostProtector.getInstance().markStart();
        // Watches the boosted apps for restarts; onResult shows the power-mode tips.
        presenter.start(e.getItems());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowResultEvent e) {
        if (!isAdded()) {
            return;
        }
        notifyVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeColorEvent e) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(ThemeColors.accentColor);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_boost_done, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // and the scenes exist.
        EventBus.getDefault().register(this);

        normalScene = new ReleaseScreen(getActivity());
        new BoostScreen(getActivity());
        altScene = new BoostScene(getActivity());

        titleBar = (CommonTitle) findView(R.id.memory_boosting_title_layout);
        doneController = new BoostingDoneViewHolder(findView(R.id.memory_boosting_done_layout), -1, 11, titleBar.getTitleView());
        titleBar.initViews();

        animView = (AnimDrawView) findView(R.id.memory_boosting_anim_view);
        if (useAltScene) {
            animView.setAnimScene(altScene);
        } else {
            animView.setAnimScene(normalScene);
        }


        doneController.setVisibility(View.VISIBLE);
        doneController.hideButton();
        doneController.hideTips();
        doneController.setBackListener(this);
        doneController.setDoneListener(this);
        titleBar.setOnBackListener(this);

        // The listener goes on the same scene the view plays, so only that scene's start triggers
        // the boost.
        if (useAltScene) {
            altScene.setListener(this);
        } else {
            normalScene.setListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitleName(R.string.boost_main_act_title);
        titleBar.setColorFilter(-1);
        titleBar.refreshTitle();

        presenter = new AppMonitor(getActivity());
        presenter.setListener(this);

        // retrieve running apps
        List<RunningAppInfo> apps = (List<RunningAppInfo>) DataStash.get("key_to_boost_running_apps");
        // With nothing to boost, the activity finishes and runningApps stays null. Otherwise the
        // back-to-home flag comes from the arguments and defaults to false.
        if (apps == null || apps.size() == 0) {
            getActivity().finish();
        } else {
            Bundle args = getArguments();
            if (args != null) {
                backToHome = args.getBoolean(ARG_BACK_TO_HOME_PAGE, false);
            }
            runningApps = apps;
        }
    }

    private void launchMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending timeoutTask before the done panel is released below.
        MainHandler.getHandler().removeCallbacks(timeoutTask);
        EventBus.getDefault().unregister(this);
        // stop
        presenter.stop();
        presenter = null;
        if (doneController != null) {
            doneController.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Restarts the back-press guard each time the fragment resumes.
        delayTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        animView.pauseAnim();
    }

    @Override
    public void onBackClick() {
        // Back presses are dropped until delayTimer.isElapsed returns true.
        if (!delayTimer.isElapsed()) {
            return;
        }

        // When returning home, MainActivity is launched first and notifyVisible waits 200 ms.
        // Otherwise notifyVisible is posted with no delay, but it still runs only after this call
        // returns.
        long delay = 0L;
        if (backToHome) {
            launchMainActivity();
            delay = 200L;
        }

        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyVisible();
            }
        }, delay);
    }

    @Override
    public void notifyVisible() {
        // Reached from back handling and from ShowResultEvent; the animation is stopped before the
        // base class's notifyShown.
        animView.stopAnim();
        notifyShown();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().post(new DetachEvent());
        super.onDetach();
    }

    @Override
    protected boolean handleChildBackPressed() {
        // Mirrors onBackClick but always returns true, so the back press is consumed even while
        // the guard is active.
        if (!delayTimer.isElapsed()) {
            return true;
        }

        long delay = 0L;
        if (backToHome) {
            launchMainActivity();
            delay = 200L;
        }

        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyVisible();
            }
        }, delay);
        return true;
    }

    @Override
    public void onAnimStart() {
        // cleanStarted makes the boost start only once, even if the scene reports start again.
        if (cleanStarted) {
            return;
        }
        cleanStarted = true;
        BoostManager mgr = BoostManager.getInstance();
        // resetMode runs before the strategy is fetched and started with the apps read in
        // onActivityCreated.
        mgr.resetMode();
        mgr.getBoostStrategy().start(runningApps);
    }

    @Override
    public void onAnimEnd() {

    }

    @Override
    public void onResult(List<RunningAppInfo> items) {
        if (items.size() > 0) {
            // maxAppCount only grows: results of 3, 2 and 5 items set the tips to 3 and then to 5.
            if (items.size() > maxAppCount) {
                maxAppCount = items.size();
                doneController.setPowerModeTips(maxAppCount);
            }

            // The enter animation and ProtectedProcesses.init run on the first non-empty result
            // only.
            if (!listReady) {
                listReady = true;
                doneController.playEnterAnimation();
                ProtectedProcesses.init();
            }
        } else {
            // An empty result shows the button at once, through the same once-only guard.
            if (!timeoutFired) {
                timeoutFired = true;
                doneController.showButton();
            }
        }
    }

    @Override
    public void onDoneAnimationEnd() {
        if (!timeoutFired) {
            timeoutFired = true;
            doneController.showButton();
        }
    }

    private String formatSize(long memorySize) {
        // Joins the formatted value and the string form of its unit with no separator.
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.formatKilobytes(memorySize);
        return formatted.value + formatted.unit.toString();
    }
}
