/*
 * Loads one Pangle self-rendered feed ad for a TTFeedParam. The param's ad id and image size go
 * into a single-ad AdSlot. The SDK's answer reaches the inherited onLoaded or onFailed through a
 * FeedAdListener. Unlike the express loaders, nothing is rendered here, so a returned ad counts as
 * loaded right away.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 * 广告加载器
 * 穿山甲Feed
 */
public final class TTFeedAdLoader extends AdLoader<TTFeedParam> {

    private static final String TAG = "TTFeedAdLoader";

    public TTFeedAdLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadAd(@NonNull TTFeedParam requestParam) {
        AdLog.debug(TAG, "loadAd() called with: requestParam = [" + requestParam + "]");
        // Each request creates its own TTAdNative from AdConfig.context.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdConfig.context);
        //创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(requestParam.getAdId())
                .setAdCount(1)
                .setImageAcceptedSize(requestParam.imageSize.x, requestParam.imageSize.y)
                .setSupportDeepLink(true)
                .build();
        //请求信息流广告
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLog.error(TAG, String.format("filaed:%1$d %2$s", errorCode, errorMsg));
                // The SDK's error code and message are formatted into the failure text that
                // callers receive.
                onFailed(String.format("TT Feed code:%1$d message:%2$s", errorCode, errorMsg));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list counts as no fill and ends the request through onFailed.
                if (ads == null || ads.isEmpty()) {
                    AdLog.error(TAG, "null");
                    onFailed("TT Feed no fill.");
                } else {
                    // Only the first ad is delivered, and it is passed on unwrapped as the SDK's
                    // TTFeedAd.
                    onLoaded(ads.get(0));
                }
            }
        });
    }

}
