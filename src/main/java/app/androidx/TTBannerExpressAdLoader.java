/*
 * Loads one Pangle banner express ad for a TTBannerParam and reports the outcome through the
 * inherited onLoaded and onFailed. loadAd builds an AdSlot from the param's ad id and express size
 * and hands it to the SDK. The SDK then drives everything through callbacks: a load error or an
 * empty result fails at once, while a filled result still has to render. Only a successful render
 * delivers the ad, so each request ends in exactly one of four paths: load error, no fill, render
 * failure or render success.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 广告加载器
 * 穿山甲Banner Express
 */
public final class TTBannerExpressAdLoader extends AdLoader<TTBannerParam> {

    private static final String TAG = "TTExpressAdLoader";

    public TTBannerExpressAdLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadAd(@NonNull TTBannerParam requestParam) {
        AdLog.debug(TAG, "loadAd() called with: requestParam = [" + requestParam + "]");
        // A fresh TTAdNative is created on every call from the shared AdConfig.context, not from
        // the context given to the constructor.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdConfig.context);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(requestParam.getAdId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(requestParam.expressSize.x, requestParam.expressSize.y) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .build();
        // 请求广告，加载到广告后先渲染，渲染成功才算加载完成
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLog.error(TAG, String.format("filaed:%1$d %2$s", errorCode, errorMsg));
                // The SDK's code and message go into the failure text, for example "TT Banner
                // Express code:40001 message:..." when the error code is 40001.
                onFailed(String.format("TT Banner Express code:%1$d message:%2$s", errorCode, errorMsg));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list and an empty list are both treated as no fill, so callers see one
                // failure message for either case.
                if (ads == null || ads.isEmpty()) {
                    AdLog.error(TAG, "null");
                    onFailed("TT Banner Express no fill.");
                } else {
                    // Only the first ad is used, because the slot asks for a single ad. The
                    // listener is attached before render() so that the render result reaches this
                    // loader.
                    ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        // Clicks, impressions and dismissals are not tracked during loading; only
                        // the render callbacks affect the request.
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            AdLog.error(TAG, String.format("onRenderFail:%1$s %2$d", msg, code));
                            // A failed render ends the request as a failure even though the SDK
                            // returned an ad.
                            onFailed(String.format("TT Banner Express render code:%1$d message:%2$s", code, msg));
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            AdLog.debug(TAG, "onRenderSuccess() called with: view = [" + view.getClass().getSimpleName() + "], w = [" + width + "], h = [" + height + "]");
                            // The listener is removed before delivery, so render callbacks fired
                            // later for this ad cannot call onLoaded or onFailed a second time.
                            ads.get(0).setExpressInteractionListener(null);
                            // The raw TTNativeExpressAd is passed on, whereas the feed and
                            // interaction express loaders wrap it first.
                            onLoaded(ads.get(0));
                        }

                        @Override
                        public void onAdDismiss() {
                        }
                    });
                    // Rendering is asynchronous; the request stays open until onRenderSuccess or
                    // onRenderFail fires.
                    ads.get(0).render();
                }
            }
        });
    }

}
