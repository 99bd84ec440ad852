/*
 * Activity base whose screen is driven by an ActivityPresenter, made once in onCreate. It also
 * forwards each new intent to its lock fragments.
 */
package app.androidx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * An activity whose screen is built and driven by an ActivityPresenter, made once in onCreate.
 */
public abstract class BaseMvpActivity extends FragmentActivity {
    private ActivityPresenter presenter;

    protected abstract ActivityPresenter onCreatePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made after super.onCreate, so getPresenter returns null until then.
        presenter = onCreatePresenter();
    }

    public ActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, a later getIntent returns the new intent instead of the one that
        // launched the activity.
        setIntent(intent);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments that are BaseLockFragment instances receive the intent; any other
            // fragment is skipped.
            if (fragment instanceof BaseLockFragment)
                ((BaseLockFragment) fragment).onIntentReceived(intent);
        }
    }
}
