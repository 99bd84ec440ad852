/*
 * Request parameters for a native ad from the com.facebook.ads SDK; it carries only the base group
 * id and ad id, and isValid reports false.
 */
package app.androidx;

/**
 * FBNative 广告请求
 */
public final class FbNativeParam extends AdRequestParam {

    public FbNativeParam(int adGroupId, String adId) {
        super(adGroupId, adId);
    }

    @Override
    public String toString() {
        return "FbNativeParam{" +
                "mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
