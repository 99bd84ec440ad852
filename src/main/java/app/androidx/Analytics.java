package app.androidx;

import androidx.annotation.Nullable;
import android.content.Context;

import java.util.Map;

/**
 * The plugins' context and analytics: events go to the tracker given at init. The extra ad
 * loaders it is given belong to the ad plugin, which is a stand-in.
 */
public final class Analytics {
    private static Context context;
    private static EventTracker tracker;

    public static void init(Builder builder) {
        context = builder.context;
        tracker = builder.tracker;
    }

    public static Context getContext() {
        return context;
    }

    public static void logEvent(String event, @Nullable Map<String, String> params) {
        if (tracker != null) {
            tracker.onEvent(event, params);
        }
    }

    public static final class Builder {
        private final Context context;
        private final EventTracker tracker;

        public Builder(Context context, EventTracker tracker) {
            this.context = context;
            this.tracker = tracker;
        }

        public Builder setBannerLoader(AdLoaderOptions options) {
            return this;
        }

        public Builder setFullScreenLoader(AdLoaderOptions options) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }
    }
}
