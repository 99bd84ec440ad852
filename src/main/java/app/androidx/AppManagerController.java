/*
 * Sets up the app manager screen. The constructor sets the activity layout and adds the main list
 * fragment to its container. switchFragment handles only the APK manager page, adding it on top
 * with a back-stack entry, and onFragmentBack closes the activity when the main list itself goes
 * back.
 */
package app.androidx;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alterel.booster.appmanager.activity.AppManagerActivity;
import com.alterel.phone.memory.booster.cleaner.R;

/**
 * 应用管理模块主窗体的控制器
 */
public final class AppManagerController extends ActivityPresenter {
    final AppManagerMainFragment listFragment;

    public AppManagerController(AppManagerActivity activity) {
        super(activity);
        activity.setContentView(R.layout.activity_appmanager_main);

        // 应用清单管理列表Fragment
        listFragment = new AppManagerMainFragment(this);
        FragmentTransaction t = getFragmentManager().beginTransaction();
        t.add(R.id.main_content_appmanager, listFragment, AppManagerMainFragment.class.getName());
        t.commit();
    }

    @Override
    protected void switchFragment(BaseLockFragment pre, Class<? extends BaseLockFragment> f, Bundle payload) {
        if (ApkManagerFragment.class.equals(f)) {
            FragmentTransaction t = getFragmentManager().beginTransaction();
            ApkManagerFragment targetFragment = new ApkManagerFragment(this);
            t.add(R.id.main_content_appmanager, targetFragment, f.getName());
            // The back-stack entry lets back navigation remove the APK page. The list stays
            // beneath it because add is used rather than replace.
            t.addToBackStack(f.getName());
            t.commit();
        }
    }

    @Override
    protected void onFragmentBack(BaseLockFragment cur) {
        if (AppManagerMainFragment.class.equals(cur.getClass())) {
            super.onFragmentBack(listFragment);
            activity.finish();
            // Zero animations make the activity close without a transition.
            activity.overridePendingTransition(0, 0);
        } else {
            super.onFragmentBack(cur);
        }

    }

}
