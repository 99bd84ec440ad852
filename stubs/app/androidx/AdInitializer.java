// Stand-in for the ad plugin's scene-ad initializer (battery, home, screen and locker ads, an ad
// service that is not rebuilt): it takes its settings and shows no scene ad.
package app.androidx;

import android.app.Application;
import android.widget.ImageView;

import com.ixvevio.cmm.adplugin.clean.BaseAppInfo;

public final class AdInitializer {
    public static void init(Builder builder) {
    }

    public interface ImageLoader {
        void loadImage(ImageView imageView, Object source, int width);

        void loadImage(ImageView imageView, int imageId);
    }

    public static final class Builder {
        public Builder(Application application, ImageLoader imageLoader) {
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
