// Stand-in for the ad plugin's scene-ad initializer (battery, home, screen and locker ads, an ad
// service that is not rebuilt): it keeps its settings; a scene ad would show only while its
// slot's condition holds.
package app.androidx;

import android.app.Application;
import android.widget.ImageView;

import com.ixvevio.cmm.adplugin.clean.BaseAppInfo;

public final class AdInitializer {
    private static Builder options;

    public static void init(Builder builder) {
        options = builder;
    }

    public interface ImageLoader {
        void loadImage(ImageView imageView, Object source, int width);

        void loadImage(ImageView imageView, int imageId);
    }

    public static final class Builder {
        final Application application;
        final ImageLoader imageLoader;

        public Builder(Application application, ImageLoader imageLoader) {
            this.application = application;
            this.imageLoader = imageLoader;
        }

        public Builder setCacheDays(int days) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public Builder setEventTracker(EventTracker tracker) {
            return this;
        }

        public Builder setBatteryConfig(AdSlotConfig config) {
            return this;
        }

        public Builder setHomeConfig(AdSlotConfig config) {
            return this;
        }

        public Builder setScreenConfig(AdSlotConfig config) {
            return this;
        }

        public Builder setLockerConfig(AdSlotConfig config) {
            return this;
        }

        public Builder setAppInfo(BaseAppInfo appInfo) {
            return this;
        }
    }
}
