/*
 * Each bind method installs one anonymous listener on a TT ad and forwards selected SDK callbacks
 * to the AdEventAdapter with a null argument, which AdWrapper, the caller here, replaces with
 * itself. Callbacks with empty bodies, such as render success and failure, produce no event.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Maps TT SDK callbacks onto AdEventAdapter. A dismiss or close goes to onAdClosed, which destroys
 * the ad.
 */
final class TtAdBinder {
	private TtAdBinder() {
	}

	/**
	 * Splash ads never reach onAdClosed, so AdWrapper's close-driven destroy does not run for
	 * them.
	 */
	static void bindSplashAd(@NonNull final AdEventAdapter listener, @NonNull TTSplashAd splashAd) {
		splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
			// The interaction type is dropped, so receivers cannot tell click kinds apart.
			@Override
			public void onAdClicked(View view, int type) {
				//ad被点击
				listener.onAdClick(null);
			}

			@Override
			public void onAdShow(View view, int type) {
				//ad显示
				listener.onAdImpression(null);
			}

			// Skip and countdown end both report onAdSkip, so receivers cannot tell them apart.
			@Override
			public void onAdSkip() {
				//ad点击了跳过
				listener.onAdSkip(null);
			}

			@Override
			public void onAdTimeOver() {
				//ad倒计时结束
				listener.onAdSkip(null);
			}
		});
	}

	/**
	 * Used for bare express ads and for the ad inside a TtExpressAdHolder or TtExpressAdBox;
	 * onAdDismiss is the only path to onAdClosed.
	 */
	static void bindExpressAd(@NonNull final AdEventAdapter listener, @NonNull TTNativeExpressAd expressAd) {
		expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				listener.onAdClick(null);
			}

			@Override
			public void onAdShow(View view, int type) {
				listener.onAdImpression(null);
			}

			@Override
			public void onRenderFail(View view, String message, int code) {

			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {

			}

			@Override
			public void onAdDismiss() {
				listener.onAdClosed(null);
			}
		});
	}

	/**
	 * The only TT kind whose close and skip are reported as separate events; onAdVideoBarClick is
	 * its only forwarded click.
	 */
	static void bindFullScreenVideoAd(@NonNull final AdEventAdapter listener, @NonNull TTFullScreenVideoAd fullScreenVideoAd) {
		fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
			@Override
			public void onAdShow() {
				listener.onAdImpression(null);
			}

			@Override
			public void onAdVideoBarClick() {
				listener.onAdClick(null);
			}

			@Override
			public void onAdClose() {
				listener.onAdClosed(null);
			}

			// Completion reaches onVideoComplete, which posts the video-complete event.
			@Override
			public void onVideoComplete() {
				listener.onVideoComplete(null);
			}

			@Override
			public void onSkippedVideo() {
				listener.onAdSkip(null);
			}
		});
	}

	/**
	 * Installs no listener; a feed ad's events are wired per view by
	 * AdWrapper.registerFeedAdViews.
	 */
	static void bindFeedAd(@NonNull final AdEventAdapter listener, @NonNull TTFeedAd feedAd) {
	}
}
