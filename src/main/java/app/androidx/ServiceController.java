package app.androidx;

import android.content.Context;

/**
 * The service part of LauncherModel; it has no stored state of its own to load.
 */
public final class ServiceController extends BaseManager {
    public ServiceController(Context context, DataManager store) {
    }
}
