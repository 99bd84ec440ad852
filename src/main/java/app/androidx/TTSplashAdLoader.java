/*
 * Loads one Pangle splash ad for a TTSplashParam. The param's ad id and size go into a single-ad
 * AdSlot, and its timeOut goes to the SDK. The SDK reports through a SplashAdListener, which maps
 * an error, a timeout or a null ad to the inherited onFailed and a returned ad to onLoaded.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 广告加载器
 * 穿山甲Splash
 */
public final class TTSplashAdLoader extends AdLoader<TTSplashParam> {

    private static final String TAG = "TTSplashAdLoader";

    public TTSplashAdLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadAd(@NonNull TTSplashParam requestParam) {
        AdLog.debug(TAG, "loadAd() called with: requestParam = [" + requestParam + "]");
        // A new TTAdNative is made from AdConfig.context for each load.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdConfig.context);

        // 创建一个广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setAdCount(1)
                .setCodeId(requestParam.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(requestParam.expressSize.x, requestParam.expressSize.y)
                .build();

        // requestParam.timeOut is passed as the SDK's own load timeout. When it runs out, the
        // request ends through onTimeout instead of onError.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLog.error(TAG, String.format("filaed:%1$d %2$s", errorCode, errorMsg));
                onFailed(String.format("TT Splash code:%1$d message:%2$s", errorCode, errorMsg));
            }

            @Override
            public void onTimeout() {
                AdLog.error(TAG, "onTimeout");
                // A timeout gets its own message so callers can tell it apart from no fill and
                // from SDK errors.
                onFailed("TT Splash timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad counts as no fill.
                if (ad == null) {
                    AdLog.error(TAG, "null");
                    onFailed("TT Splash no fill.");
                } else {
                    // The TTSplashAd is delivered as returned, with no render step and no wrapper.
                    onLoaded(ad);
                }
            }
        }, requestParam.timeOut);
    }

}
