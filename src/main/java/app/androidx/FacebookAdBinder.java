/*
 * Installs one listener on each kind of Facebook ad that forwards a few SDK callbacks to an
 * AdEventAdapter; AdWrapper binds itself here. Callbacks with empty bodies are dropped, and every
 * forwarded call passes null, which AdWrapper ignores in favour of itself.
 */
package app.androidx;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

final class FacebookAdBinder {
	private FacebookAdBinder() {
	}

	/**
	 * Banner views forward c to the impression path and b to the click path; nothing reaches
	 * onAdClosed, so the close-driven destroy never runs for them.
	 */
	static void bindAdView(@NonNull final AdEventAdapter listener, @NonNull final AdView adView) {
		adView.setAdListener(new AdListener() {
			@Override
			public void a(Ad ad, AdError error) {

			}

			@Override
			public void a(Ad ad) {

			}

			@Override
			public void c(Ad ad) {
				listener.onAdImpression(null);
			}

			@Override
			public void b(Ad ad) {
				listener.onAdClick(null);
			}
		});
	}

	/**
	 * The native and native banner mappings are identical. a goes to onAdLoaded, c to the click
	 * path (onAdClick) and d to the impression path (onAdImpression).
	 */
	static void bindNativeAd(@NonNull final AdEventAdapter listener, @NonNull final NativeAd nativeAd) {
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void a(Ad ad) {
				// AdWrapper does not override onAdLoaded, so this call lands in the AdEventAdapter
				// base method.
				listener.onAdLoaded(null);
			}

			@Override
			public void a(Ad ad, AdError error) {

			}

			@Override
			public void b(Ad ad) {

			}

			@Override
			public void c(Ad ad) {
				listener.onAdClick(null);
			}

			@Override
			public void d(Ad ad) {
				listener.onAdImpression(null);
			}
		});
	}

	static void bindNativeBannerAd(AdEventAdapter listener, NativeBannerAd ad) {
		ad.setAdListener(new NativeAdListener() {
			@Override
			public void a(Ad ad) {
				listener.onAdLoaded(null);
			}

			@Override
			public void a(Ad ad, AdError error) {

			}

			@Override
			public void b(Ad ad) {

			}

			@Override
			public void c(Ad ad) {
				listener.onAdClick(null);
			}

			@Override
			public void d(Ad ad) {
				listener.onAdImpression(null);
			}
		});
	}

	/**
	 * The only Facebook kind forwarded to onAdClosed, through b, which makes AdWrapper destroy the
	 * ad; d is the click path and e the impression path.
	 */
	static void bindInterstitialAd(AdEventAdapter listener, InterstitialAd interstitialAd) {
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void a(Ad ad) {

			}

			@Override
			public void a(Ad ad, AdError error) {

			}

			@Override
			public void b(Ad ad) {
				listener.onAdClosed(null);
			}

			@Override
			public void c(Ad ad) {

			}

			@Override
			public void d(Ad ad) {
				listener.onAdClick(null);
			}

			@Override
			public void e(Ad ad) {
				listener.onAdImpression(null);
			}
		});
	}
}
