/*
 * Request parameters for a banner from the com.facebook.ads SDK: the base group id and ad id plus
 * that SDK's AdSize, which the constructor stores and getAdSize returns unchanged; isValid reports
 * false.
 */
package app.androidx;

import com.facebook.ads.AdSize;

/**
 * FbBanner广告请求
 */
public final class FbBannerParam extends AdRequestParam {

    private AdSize mAdSize;

    public FbBannerParam(int adGroupId, String adId, AdSize adSize) {
        super(adGroupId, adId);
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    @Override
    public String toString() {
        return "FbBannerParam{" +
                "mAdSize=" + mAdSize +
                "，mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
