/*
 * Builds the app manager screen: a white title bar with back and extra buttons, a top color panel
 * sized by build flags, and a ViewPager backed by MainPagerAdapter. The AppInstallFragment is
 * created in onCreate, before any view exists, so that onViewCreated can make it the title bar's
 * extra listener and the pager adapter can return it. onDetach drops the reference, and from then
 * on activity results are no longer forwarded.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alterel.booster.widget.CommonTitle;
import com.alterel.phone.memory.booster.cleaner.R;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a single-page pager whose only page is the install fragment. This class registers with
 * EventBus.getDefault() while attached and forwards activity results to that page.
 */
@SuppressLint("ValidFragment")
public class AppManagerMainFragment extends BaseLockFragment implements TabStrip.OnTabSelectedListener, ViewPager.OnPageChangeListener, CommonTitle.OnBackListener {

    /**
     * getItem returns the one install fragment created in onCreate, whatever position is asked
     * for. getCount reports 1, so only position 0 is requested.
     */
    final class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager paramFragmentManager) {
            super(paramFragmentManager);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int paramInt) {
            ((BaseMvpActivity) AppManagerMainFragment.this.getActivity()).getPresenter();
            return AppManagerMainFragment.this.installFragment;
        }
    }

    private CommonTitle titleBar;
    private FrameLayout colorViewsLayout;
    private View backgroundColorView;
    private View backgroundView;
    private ValueAnimator titleAnimator;
    private AppInstallFragment installFragment;
    private ViewPager viewPager;
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;

    @SuppressLint("ValidFragment")
    public AppManagerMainFragment(ActivityPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseMvpActivity, or this cast throws.
        installFragment = AppInstallFragment.newInstance(((BaseMvpActivity) getActivity()).getPresenter());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDetach, so PageShowEvent is received only while
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appmanager_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) findView(R.id.fragment_appmanager_main_view_pager);
        titleBar = (CommonTitle) findView(R.id.fragment_appmanager_main_title_layout);
        colorViewsLayout = (FrameLayout) findView(R.id.fragment_appmanager_main_color_views_layout);
        titleBar.setTitleName(R.string.app_manager);
        titleBar.setBackgroundResource(android.R.color.white);
        titleBar.setOnBackListener(this);
        titleBar.setExtraBtn(R.drawable.appmanager_apk_entry);
        // Extra-button clicks reach AppInstallFragment.onExtraClick, which navigates to
        // ApkManagerFragment.
        titleBar.setOnExtraListener(installFragment);

        backgroundColorView = findView(R.id.fragment_appmanager_main_color_views_layout_background_color);
        backgroundView = findView(R.id.fragment_appmanager_main_color_views_layout_background_background);
        // Panel height is applied once the views are found.
        updateLayoutHeight();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the color view transparent and shows the background view.
        backgroundColorView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        backgroundView.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(1);
        // Child fragment manager makes the install fragment a child of this fragment.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
    }

    /**
     * Returns false without switching pages, since the pager has a single page.
     */
    @Override
    public boolean onTabSelected(TabStrip.Tab arg1, int paramInt) {
        viewPager.getCurrentItem();
        return false;
    }

    @Override
    public void onBackClick() {
        notifyVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageShowEvent event) {
        notifyShown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so onActivityResult skips forwarding once detached.
        installFragment = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the combined title-and-tab height when tabs are enabled and the tab title is shown, and
     * the no-tab-title height otherwise.
     */
    private void updateLayoutHeight() {
        int height;
        if(BuildFlags.tabsEnabled && !BuildFlags.isTabTitleHidden()) {
            height = getResources().getDimensionPixelOffset(R.dimen.appmanager_main_title_and_tab_title_height);
        } else {
            height = getResources().getDimensionPixelOffset(R.dimen.appmanager_main_top_panel_no_tab_title_height);
        }

        // The panel's parent must use RelativeLayout params, or this cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)colorViewsLayout.getLayoutParams();
        params.height = height;
        colorViewsLayout.setLayoutParams(params);
    }

    /**
     * Passes every result to the install fragment, which acts only on request code 1 for its
     * uninstall countdown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (installFragment != null) {
            installFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With one page, page changes need no handling.
     */
    @Override
    public void onPageSelected(int arg1) {

    }

    @Override
    public void onPageScrolled(int arg1, float arg2, int arg3) {

    }

    @Override
    public void onPageScrollStateChanged(int arg1) {

    }

}
