/*
 * Controller for the boost full-screen slot. It requests a full-screen ad on the boost full unit
 * id. Its policy takes the show interval and initial delay from getConfig() and the install time
 * from TimeProvider, returns -1 for the daily-show, hourly-show and daily-click caps, and reports
 * isLimited as false.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseArray;

import com.alterel.booster.AppApplication;

import github.ixvevio.base.ntp.TimeProvider;

public final class BoostFullAdLoader extends BaseAdController {
    private static final String logTag = "BoostFullAdLoader";

    /**
     * AdConfig's factory in AdsBootstrap creates it through this constructor with the name
     * "boost_full".
     */
    public BoostFullAdLoader(@NonNull String name) {
        super(name);
    }

    public BoostFullAdLoader(@NonNull AdSource adSource) {
        super(adSource);
    }

    @Override
    public int getAdGroup() {
        return AdSlots.BOOST_FULL;
    }


    @NonNull
    @Override
    public AdRequestParam createRequestParam(@Nullable SparseArray<Object> extras) {
        // The extras are ignored; every request carries the same slot and unit id.
        return new TTFullScreenParam(getAdGroup(), AdUnitIds.INSTANCE.getBoostFullId());
    }

    @NonNull
    @Override
    public AdPolicy getProvider() {
        // A fresh policy on each call; its interval and delay are read from getConfig() only when
        // asked, so they follow config updates.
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
                // Install time is looked up through TimeProvider on each call.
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
