/*
 * Request parameters for an interstitial from the com.facebook.ads SDK; it carries only the base
 * group id and ad id, and isValid reports true for every instance.
 */
package app.androidx;

/**
 * Fb Interstitial 广告请求
 */
public final class FbInterstitialParam extends AdRequestParam {

    public FbInterstitialParam(int adGroupId, String adId) {
        super(adGroupId, adId);
    }

    @Override
    public String toString() {
        return "FbInterstitialParam{" +
                "mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
