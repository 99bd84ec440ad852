/*
 * Request parameters for a native banner from the com.facebook.ads SDK; it holds just the base
 * group id and ad id, and isValid reports false for every instance.
 */
package app.androidx;

/**
 * FBNativeBanner 广告请求
 */
public final class FbNativeBannerParam extends AdRequestParam {

    public FbNativeBannerParam(int adGroupId, String adId) {
        super(adGroupId, adId);
    }

    @Override
    public String toString() {
        return "FbNativeBannerParam{" +
                "mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
