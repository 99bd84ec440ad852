/*
 * Its constructor sets the boost main layout and adds one BoostRunningFragment, which it keeps in
 * a field and binds to this presenter. When a MemoryBoostingFragment goes back, the parent's back
 * handling runs for the stored fragment instead, and then the activity finishes with no
 * transition. Other pages go straight to the parent, and switchFragment does nothing.
 */
package app.androidx;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alterel.booster.boost.activity.BoostMainActivity;
import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Hosts BoostRunningFragment in the boost main activity.
 */
public final class BoostMainController extends ActivityPresenter {
    /*package*/ final BoostRunningFragment fragment;

    public BoostMainController(BoostMainActivity activity) {
        super(activity);
        // The content view must exist before the transaction, so the fragment container id can be
        // found.
        activity.setContentView(R.layout.activity_boost_main);
        {
            fragment = new BoostRunningFragment(this);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.activity_boost_main_fragment_container, fragment, BoostRunningFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    protected void switchFragment(BaseLockFragment page, Class<? extends BaseLockFragment> clazz, Bundle extra) {

    }

    /**
     * kill it！
     * @param page
     */
    @Override
    protected void onFragmentBack(BaseLockFragment page) {
        if (MemoryBoostingFragment.class.equals(page.getClass())) {
            // The stored BoostRunningFragment is passed here, not the page that asked to go back.
            super.onFragmentBack(fragment);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            super.onFragmentBack(page);
        }
    }
}
