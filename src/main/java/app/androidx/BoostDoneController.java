/*
 * Presenter for the boost-done activity. Its constructor sets the boosting layout and adds a
 * MemoryBoostingFragment bound to this presenter. When that fragment goes back, the activity
 * finishes with no exit transition. Any other page only gets the parent's back handling, and
 * switchFragment does nothing here.
 */
package app.androidx;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alterel.booster.boost.activity.NormalBoostDoneActivity;
import com.alterel.phone.memory.booster.cleaner.R;

public final class BoostDoneController extends ActivityPresenter {
    public BoostDoneController(NormalBoostDoneActivity activity) {
        super(activity);

        showBoostingPage();
    }

    public void showBoostingPage() {
        // The layout must be set before the transaction, because the container id used below lives
        // in this layout.
        activity.setContentView(R.layout.activity_memory_boosting);
        {
            MemoryBoostingFragment fragment = new MemoryBoostingFragment(this);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.activity_memory_boosting_fragment_container, fragment, MemoryBoostingFragment.class.getName());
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
        // This is an exact class match, so a subclass of MemoryBoostingFragment takes the else
        // branch.
        if (MemoryBoostingFragment.class.equals(page.getClass())) {
            super.onFragmentBack(page);
            activity.finish();
            // Calling this with zeros right after finish() suppresses the activity's exit
            // animation.
            activity.overridePendingTransition(0, 0);
        } else {
            super.onFragmentBack(page);
        }
    }
}
