package app.androidx;

import android.os.Bundle;

import com.alterel.booster.boost.activity.NormalBoostDoneActivity;
import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Hosts MemoryBoostingFragment in the boost-done activity.
 */
public final class BoostDoneController extends ActivityPresenter {
    public BoostDoneController(NormalBoostDoneActivity activity) {
        super(activity);

        showBoostingPage();
    }

    /**
     * Each call inflates the layout again and adds a new MemoryBoostingFragment under the same
     * tag.
     */
    public void showBoostingPage() {
        activity.setContentView(R.layout.activity_memory_boosting);
        {
            MemoryBoostingFragment fragment = new MemoryBoostingFragment(this);
            PageTransaction transaction = fragmentManager().beginTransaction();
            transaction.add(R.id.activity_memory_boosting_fragment_container, fragment, MemoryBoostingFragment.class.getName());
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
        // Both branches pass the page on. Only MemoryBoostingFragment also finishes the activity,
        // with no transition.
        if (MemoryBoostingFragment.class.equals(page.getClass())) {
            super.onPageShown(page);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            super.onPageShown(page);
        }
    }
}
