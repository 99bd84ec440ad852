package app.androidx;

import android.content.Context;

/**
 * The junk-scan part of LauncherModel; it has no stored state of its own to load.
 */
public final class CleanScanner extends BaseManager {
    public CleanScanner(Context context) {
    }
}
