/*
 * Adapts Google Mobile Ads AdListener callbacks to an AdEventAdapter, one instance per bound ad.
 * The interstitial flag, set by bindGoogleInterstitial before installing the listener, picks the
 * impression source: onAdOpened for interstitials, onAdImpression for banner views, so each kind
 * reports impressions from one callback only. Close and click are forwarded for both kinds with a
 * null argument.
 */
package app.androidx;

import androidx.annotation.NonNull;

final class GoogleAdListener extends com.google.android.gms.ads.AdListener {
	@NonNull
	private AdEventAdapter listener;
	private boolean interstitial = false;

	private GoogleAdListener(@NonNull AdEventAdapter listener) {
		this.listener = listener;
	}

	static void bindGoogleAdView(@NonNull AdEventAdapter listener, @NonNull com.google.android.gms.ads.AdView adView) {
		adView.setAdListener(new GoogleAdListener(listener));
	}

	static void bindGoogleInterstitial(@NonNull AdEventAdapter listener, @NonNull com.google.android.gms.ads.InterstitialAd interstitialAd) {
		GoogleAdListener googleListener = new GoogleAdListener(listener);
		googleListener.interstitial = true;
		interstitialAd.setAdListener(googleListener);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		if (interstitial) listener.onAdImpression(null);
	}

	@Override
	public void onAdImpression() {
		super.onAdImpression();
		if (!interstitial) listener.onAdImpression(null);
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		listener.onAdClosed(null);
	}

	@Override
	public void onAdClicked() {
		super.onAdClicked();
		listener.onAdClick(null);
	}
}
