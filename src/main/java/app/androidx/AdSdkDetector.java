/*
 * Reports which ad SDKs are linked into the app at runtime: each method asks Class.forName for one
 * class from an SDK's package and returns true when it loads, false on ClassNotFoundException.
 * AdWrapper's is checks call these first, so an instanceof test naming an absent SDK type is not
 * evaluated. Results are not cached, so every call repeats the lookup.
 */
package app.androidx;

public final class AdSdkDetector {
    /** 穿山甲 */
    public static boolean hasFullScreenVideoActivity() {
        try {
            // The one-argument forName also initializes the class, so a successful check can run
            // its static initializer; errors other than ClassNotFoundException, such as a
            // LinkageError, propagate to the caller.
            Class.forName("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /** 谷歌 */
    public static boolean hasGmsAdActivity() {
        try {
            Class.forName("com.google.android.gms.ads.AdActivity");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /** Facebook */
    public static boolean hasFacebookAdActivity() {
        try {
            Class.forName("com.facebook.ads.AudienceNetworkActivity");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /** MoPub */
    public static boolean hasMoPubBannerWebView() {
        try {
            Class.forName("com.mopub.mobileads.HtmlBannerWebView");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    public static boolean hasMoPubNativeAd() {
        try {
            Class.forName("com.mopub.nativeads.NativeAd");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    public static boolean hasMoPubActivity() {
        try {
            Class.forName("com.mopub.mobileads.MoPubActivity");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /** 腾讯广点通 */
    public static boolean hasQqAdActivity() {
        try {
            Class.forName("com.qq.e.ads.ADActivity");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }
}
