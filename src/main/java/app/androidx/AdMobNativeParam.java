/*
 * Request parameters for an AdMob native ad that carries only the base group id and ad id; isValid
 * reports false for every instance.
 */
package app.androidx;

/**
 * AdMob 广告请求
 */
public final class AdMobNativeParam extends AdRequestParam {

    public AdMobNativeParam(int adGroupId, String adId) {
        super(adGroupId, adId);
    }

    @Override
    public String toString() {
        return "AdMobBannerParam{" +
                ", mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
