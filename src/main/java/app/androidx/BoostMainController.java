package app.androidx;

import android.os.Bundle;

import com.alterel.booster.boost.activity.BoostMainActivity;
import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Hosts BoostMainFragment in the boost main activity.
 */
public final class BoostMainController extends ActivityPresenter {
    /*package*/ final BoostMainFragment fragment;

    public BoostMainController(BoostMainActivity activity) {
        super(activity);
        activity.setContentView(R.layout.activity_boost_main);
        {
            // Added after setContentView, because the container id must already exist in the
            // inflated layout.
            fragment = new BoostMainFragment(this);

            PageTransaction transaction = fragmentManager().beginTransaction();
            transaction.add(R.id.activity_boost_main_fragment_container, fragment, BoostMainFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    protected void onPageNavigated(Page page, Class<? extends Page> clazz, Bundle extra) {

    }

    /**
     * kill it！
     * @param page
     */
    @Override
    protected void onPageShown(Page page) {
        // When BoostDoneFragment is shown, the main fragment is reported instead. The activity
        // then closes with no exit transition.
        if (BoostDoneFragment.class.equals(page.getClass())) {
            super.onPageShown(fragment);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            super.onPageShown(page);
        }
    }
}
