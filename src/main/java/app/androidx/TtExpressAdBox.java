/*
 * Gives a TTNativeExpressAd its own wrapper type, which AdWrapper recognizes via isTtExpressBox
 * and unwraps.
 */
package app.androidx;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class TtExpressAdBox {
	@NonNull
	private TTNativeExpressAd expressAd;

	public TtExpressAdBox(@NonNull TTNativeExpressAd expressAd) {
		this.expressAd = expressAd;
	}

	@NonNull
	public TTNativeExpressAd getExpressAd() {
		return expressAd;
	}
}
