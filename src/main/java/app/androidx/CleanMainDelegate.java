/*
 * Builds a CleanMainFragment for a CleanMainActivity, passes the activity's saved-state bundle as
 * the fragment's arguments (where it reads isDeepMode and auto_clean), and attaches it through
 * FragmentHosts; switchFragment does nothing.
 */
package app.androidx;

import android.os.Bundle;

import com.alterel.booster.clean.activity.CleanMainActivity;

public final class CleanMainDelegate extends ActivityPresenter {
    private final CleanMainFragment fragment;

    public CleanMainDelegate(CleanMainActivity page, Bundle savedInstanceState) {
        super(page);
        fragment = new CleanMainFragment();
        fragment.setArguments(savedInstanceState);
        FragmentHosts.attach(this, page, fragment);
    }

    public CleanMainFragment getFragment() {
        return fragment;
    }

    @Override
    protected void switchFragment(BaseLockFragment main, Class<? extends BaseLockFragment> clazz, Bundle args) {

    }
}
