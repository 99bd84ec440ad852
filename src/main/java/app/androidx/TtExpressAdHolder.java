/*
 * Gives a TTNativeExpressAd a second wrapper type, which AdWrapper recognizes via
 * isTtExpressHolder and unwraps.
 */
package app.androidx;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class TtExpressAdHolder {
	@NonNull
	private TTNativeExpressAd expressAd;

	public TtExpressAdHolder(@NonNull TTNativeExpressAd expressAd) {
		this.expressAd = expressAd;
	}

	@NonNull
	public TTNativeExpressAd getExpressAd() {
		return expressAd;
	}
}
