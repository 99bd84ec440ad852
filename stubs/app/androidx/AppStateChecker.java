// Stand-in for the keep-alive plugin's AppStateChecker (a live-wallpaper keep-alive service that is
// not rebuilt). It would be active and enabled while the plugin's own live wallpaper is set; the
// stand-in ships none, so it is never active, and of its callback only onInit runs, at init.
package app.androidx;

import android.content.Context;

public final class AppStateChecker {
    private static AppStateChecker instance;
    private final Builder options;

    private AppStateChecker(Builder options) {
        this.options = options;
    }

    public static boolean isActive(Context context) {
        return false;
    }

    public static boolean isEnabled(Context context) {
        return isActive(context);
    }

    public static void init(Builder builder) {
        instance = new AppStateChecker(builder);
        builder.callback.onInit();
    }

    public static AppStateChecker getInstance() {
        return instance;
    }

    public Builder getOptions() {
        return options;
    }

    public void setHandler(StateHandler handler) {
    }

    public static final class Builder {
        final AppStateCallback callback;

        public Builder(int layoutRes, AppStateCallback callback, EventTracker tracker) {
            this.callback = callback;
        }
    }
}
