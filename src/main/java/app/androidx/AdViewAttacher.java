/*
 * Puts a caller's view inside the express ad view of a wrapped TT ad, so the child is laid out
 * within the ad's own container.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressVideoView;

public final class AdViewAttacher {
	/**
	 * Tries the bare express ad, then TtExpressAdHolder, then TtExpressAdBox; a null wrapper or
	 * any other ad kind leaves bannerView unattached.
	 */
	public static void addAdViewToAd(@Nullable AdWrapper adWrapper, @NonNull View bannerView) {
		if (adWrapper == null) return;

		if (adWrapper.isExpressAd()) {
			addViewToContainer(adWrapper.getExpressAd().getExpressAdView(), bannerView);
			return;
		} else if (adWrapper.isTtExpressHolder()) {
			addViewToContainer(adWrapper.getTtExpressHolderAd().getExpressAdView(), bannerView);
			return;
		} else if (adWrapper.isTtExpressBox()) {
			addViewToContainer(adWrapper.getTtExpressBoxAd().getExpressAdView(), bannerView);
			return;
		}

	}

	/**
	 * Silently skips a null container or one that is not a ViewGroup.
	 */
	public static void addViewToContainer(@Nullable View container, @NonNull View child) {
		if (container == null) {
			return;
		}
		// 有一些特殊的View需要向其里面添加（比如穿山甲sdk里面做了额外包装处理）
		if (container instanceof NativeExpressVideoView) {
			((ViewGroup) container).addView(child);
			return;
		}
		if (container instanceof ViewGroup) {
			((ViewGroup) container).addView(child);
		}
	}
}
