/*
 * Request parameters for an AdMob interstitial; it carries only the base group id and ad id, and
 * isValid reports true for every instance.
 */
package app.androidx;

/**
 * AdMob Interstitial广告请求
 */
public final class AdMobInterstitialParam extends AdRequestParam {

    public AdMobInterstitialParam(int adGroupId, String adId) {
        super(adGroupId, adId);
    }

    @Override
    public String toString() {
        return "AdMobInterstitialParam{" +
                "mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
