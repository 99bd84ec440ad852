/*
 * Request parameters for an AdMob banner: the group id and ad id kept by the base class, plus the
 * AdSize that the constructor stores and getAdSize returns unchanged.
 */
package app.androidx;

import com.google.android.gms.ads.AdSize;

/**
 * AdMob Banner广告请求
 */
public final class AdMobBannerParam extends AdRequestParam {

    /**
     * Set only in the constructor and never reassigned here, so it holds exactly what the caller
     * passed, null included.
     */
    private AdSize mAdSize;

    public AdMobBannerParam(int adGroupId, String adId, AdSize adSize) {
        super(adGroupId, adId);
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    @Override
    public String toString() {
        return "AdMobBannerParam{" +
                "mAdSize=" + mAdSize +
                ", mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        // Returns false for every instance, whatever size or ids it holds.
        return false;
    }

}
