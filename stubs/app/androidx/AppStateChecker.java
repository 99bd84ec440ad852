// Stand-in for the keep-alive plugin's AppStateChecker (a live-wallpaper keep-alive service that is
// not rebuilt). It is active and enabled only while the app's own live wallpaper is set, which
// this app ships none of, so of its callback only onInit runs, at init.
package app.androidx;

import android.app.WallpaperManager;
import android.content.Context;
import android.app.WallpaperInfo;

public final class AppStateChecker {
    private static AppStateChecker instance;
    private final Builder options;
    private StateHandler handler;

    private AppStateChecker(Builder options) {
        this.options = options;
    }

    public static boolean isActive(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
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
        this.handler = handler;
    }

    public static final class Builder {
        final int layoutRes;
        final AppStateCallback callback;
        final EventTracker tracker;

        public Builder(int layoutRes, AppStateCallback callback, EventTracker tracker) {
            this.layoutRes = layoutRes;
            this.callback = callback;
            this.tracker = tracker;
        }
    }
}
