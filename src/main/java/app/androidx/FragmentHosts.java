/*
 * Adds a fragment over an activity's whole content area in one committed transaction.
 */
package app.androidx;

import android.support.v4.app.FragmentActivity;

/**
 * Puts a presenter's page into its activity's content view.
 */
public final class FragmentHosts {
    private FragmentHosts() {
    }

    /**
     * host is not used; the fragment's class name becomes its tag, so looking up that name finds
     * the fragment again.
     */
    public static void attach(ActivityPresenter host, FragmentActivity activity, BaseLockFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.getClass().getName())
                .commit();
    }
}
