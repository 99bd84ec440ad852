package app.androidx;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller of a BaseMvpActivity: hosts its pages (BaseLockFragment) and receives their
 * callbacks. Subclasses handle navigation in switchFragment and a page going back in
 * onFragmentBack.
 */
public class ActivityPresenter {
    protected final Activity activity;

    public ActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    public FragmentManager getFragmentManager() {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    /**
     * A page asks to open another page.
     */
    protected void switchFragment(BaseLockFragment page, Class<? extends BaseLockFragment> clazz, Bundle args) {
    }

    /**
     * A page goes back: by default the activity's back stack is popped.
     */
    protected void onFragmentBack(BaseLockFragment page) {
        if (activity != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Gives the back key to the visible pages, from the top one down; true when one consumed it.
     */
    public boolean handleBackPressed() {
        List<Fragment> list = new ArrayList<Fragment>(getFragmentManager().getFragments());
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment each = list.get(i);
            if (each instanceof BaseLockFragment && each.isVisible()) {
                BaseLockFragment page = (BaseLockFragment) each;
                if (page.dispatchBackPressed() || page.isBackHandled())
                    return true;
            }
        }
        return false;
    }

    protected boolean handleBackPressed(BaseLockFragment page) {
        return false;
    }

    protected void onFragmentInflated(BaseLockFragment page) {
    }

    protected void onFragmentAttached(BaseLockFragment page) {
    }

    protected void onFragmentCreated(BaseLockFragment page) {
    }

    protected void onFragmentViewCreated(BaseLockFragment page) {
    }

    protected void onFragmentActivityCreated(BaseLockFragment page) {
    }

    protected void onFragmentStarted(BaseLockFragment page) {
    }

    protected void onFragmentResumed(BaseLockFragment page) {
    }

    protected void onFragmentPaused(BaseLockFragment page) {
    }

    protected void onFragmentStopped(BaseLockFragment page) {
    }

    protected void onFragmentDestroyed(BaseLockFragment page) {
    }

    protected void onFragmentDetached(BaseLockFragment page) {
    }

    protected void onFragmentHiddenChanged(BaseLockFragment page) {
    }
}
