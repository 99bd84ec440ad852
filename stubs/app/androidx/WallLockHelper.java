// Stand-in for the keep-alive plugin's WallLockHelper: the wallpaper step's lock is the extra its
// page put on the launch intent, and release drops it.
package app.androidx;

import android.app.Activity;

public final class WallLockHelper {
    public static void release(Activity activity, String extraKey) {
        activity.getIntent().removeExtra(extraKey);
    }
}
