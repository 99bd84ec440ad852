// Stand-in for the ad/keep-alive plugin's automatic cleaner (it sits beside AppStateChecker and
// KeepAliveManager and is served nowhere). The plugin's own cleaning schedule is not rebuilt: the
// calls are accepted and do nothing.
package app.androidx;

import android.content.Context;

public final class AutoCleaner {
    private static final AutoCleaner INSTANCE = new AutoCleaner();

    private AutoCleaner() {
    }

    public static AutoCleaner getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }

    public void start() {
    }

    public void start(Context context, boolean fromService) {
    }
}
