/*
 * Controller for the splash slot. It builds a splash request on the splash id from AdKeys with
 * 5000 and null as its further arguments. Its policy takes the show interval and initial delay
 * from getConfig() and the install time from TimeProvider, returns -1 for the daily-show,
 * hourly-show and daily-click caps, and reports isLimited as false.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseArray;

import com.alterel.booster.AppApplication;

import github.ixvevio.base.ntp.TimeProvider;

public final class SplashAdLoader extends BaseAdController {
    private static final String logTag = "SplashAdLoader";

    /**
     * AdConfig's factory in AdsBootstrap creates it through this constructor with the name
     * "splsh".
     */
    public SplashAdLoader(@NonNull String name) {
        super(name);
    }

    public SplashAdLoader(@NonNull AdSource adSource) {
        super(adSource);
    }

    @Override
    public int getAdGroup() {
        return AdSlots.SPLASH;
    }


    @NonNull
    @Override
    public AdRequestParam createRequestParam(@Nullable SparseArray<Object> extras) {
        // The splash id comes from AdKeys rather than AdUnitIds, unlike the other slot
        // controllers. The extras are ignored.
        return new TTSplashParam(getAdGroup(), AdKeys.getSplashId(), 5000, null);
    }

    @NonNull
    @Override
    public AdPolicy getProvider() {
        // A fresh policy is built on each call, and config values are read only when its methods
        // run.
        return new AdPolicy() {
            @Override
            public long getShowInterval() {
                return getConfig().getShowInterval();
            }

            @Override
            public long getInitialDelay() {
                return getConfig().getInitialDelay();
            }

            @Override
            public long getInstallTime() {
                return TimeProvider.queryInstallTimes(AppApplication.getAppContext());
            }

            @Override
            public String getName() {
                return logTag;
            }

            @Override
            public long getMaxDailyShows() {
                return -1;
            }

            @Override
            public long getMaxHourlyShows() {
                return -1;
            }

            @Override
            public long getMaxDailyClicks() {
                return -1;
            }

            @Override
            public boolean isLimited() {
                return false;
            }
        };
    }
}
