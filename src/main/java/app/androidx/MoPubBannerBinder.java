package app.androidx;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

final class MoPubBannerBinder {
	private MoPubBannerBinder() {
	}

	/**
	 * Only b is forwarded, to the click path onAdClick. No impression or close is reported for
	 * MoPub banners.
	 */
	static void bindMoPubView(@NonNull final AdEventAdapter listener, @NonNull final MoPubView moPubView) {
		moPubView.setBannerAdListener(new com.mopub.mobileads.MoPubView.BannerAdListener() {
			@Override
			public void a(MoPubView banner) {

			}

			@Override
			public void a(MoPubView banner, MoPubErrorCode errorCode) {

			}

			@Override
			public void b(MoPubView banner) {
				listener.onAdClick(null);
			}

			@Override
			public void c(MoPubView banner) {

			}

			@Override
			public void d(MoPubView banner) {

			}
		});
	}
}
