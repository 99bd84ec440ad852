/*
 * Controller for the clean banner slot. It builds a banner request on the clean banner unit id,
 * sized as the screen width minus 48dp and converted by pxToDp. Its policy takes the show interval
 * and initial delay from getConfig() and the install time from TimeProvider, returns -1 for the
 * daily-show, hourly-show and daily-click caps, and reports isLimited as false.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseArray;

import com.alterel.booster.AppApplication;

import github.ixvevio.base.ntp.TimeProvider;

public final class CleanBannerAdLoader extends BaseAdController {
    private static final String logTag = "CleanBannerAdLoader";

    /**
     * AdConfig's factory in AdsBootstrap creates it through this constructor with the name
     * "clean_banner".
     */
    public CleanBannerAdLoader(@NonNull String name) {
        super(name);
    }

    public CleanBannerAdLoader(@NonNull AdSource adSource) {
        super(adSource);
    }

    @Override
    public int getAdGroup() {
        return AdSlots.CLEAN_BANNER;
    }

    @NonNull
    @Override
    public AdRequestParam createRequestParam(@Nullable SparseArray<Object> extras) {
        // The extras are ignored. Width uses the live screen width on every call, so it tracks the
        // current screen width rather than a cached value.
        return new TTBannerParam(getAdGroup(), AdUnitIds.INSTANCE.getCleanBannerId(),
                DisplayUtils.pxToDp(AppApplication.getAppContext(),
                        DisplayUtils.getScreenWidth(AppApplication.getAppContext()) - DisplayUtils.dpToPx(AppApplication.getAppContext(), 48)));
    }

    @NonNull
    @Override
    public AdPolicy getProvider() {
        // A new policy is made on each call, and config values are read lazily when its methods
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
                // Install time comes from TimeProvider on each query.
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
