package app.androidx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity base with the screen's status-bar styling. A subclass that returns false from one of
 * the hooks keeps the plain window.
 */
public abstract class BaseActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFeatureEnabled() && isTitleBarEnabled() && isSwipeBackEnabled()) {
            ImmersiveHelper.setTranslucent(this, null);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (isFeatureEnabled() && isTitleBarEnabled() && isSwipeBackEnabled()) {
            ImmersiveHelper.setupStatusBar(this);
        }
    }

    protected boolean isFeatureEnabled() {
        return true;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
