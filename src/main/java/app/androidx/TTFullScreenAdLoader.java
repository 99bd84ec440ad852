/*
 * Loads one Pangle full-screen video ad for a TTFullScreenParam. The param's ad id and image size
 * go into a single-ad AdSlot. A FullScreenVideoAdListener turns the SDK's answer into the
 * inherited onLoaded or onFailed. An SDK error and a null ad both fail the request.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 广告加载器
 * 穿山甲FullScreen
 */
public final class TTFullScreenAdLoader extends AdLoader<TTFullScreenParam> {

    private static final String TAG = "TTFullScreenAdLoader";

    public TTFullScreenAdLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadAd(@NonNull TTFullScreenParam requestParam) {
        AdLog.debug(TAG, "loadAd() called with: requestParam = [" + requestParam + "]");
        // A new TTAdNative is built from AdConfig.context on every request.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdConfig.context);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(requestParam.getAdId())
                .setAdCount(1)
                .setImageAcceptedSize(requestParam.imageSize.x, requestParam.imageSize.y)
                .setSupportDeepLink(true)
                .build();
        // 请求全屏视频广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLog.error(TAG, String.format("filaed:%1$d %2$s", errorCode, errorMsg));
                // The SDK's error code and message become part of the failure text given to
                // callers.
                onFailed(String.format("TT Full Video code:%1$d message:%2$s", errorCode, errorMsg));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad is treated as no fill.
                if (ad == null) {
                    AdLog.error(TAG, "null");
                    onFailed("TT Full Video no fill.");
                } else {
                    // The ad is delivered as soon as it loads, without waiting for the video
                    // cache, because onFullScreenVideoCached does nothing.
                    onLoaded(ad);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

}
