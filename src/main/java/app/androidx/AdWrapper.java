/*
 * Wraps one ad object from any of several SDKs with the request that produced it and turns the
 * SDK's callbacks into one event stream. The constructor stamps the load time and, for the first
 * matching ad kind, hands this wrapper to that SDK's binder as the listener. The binders call back
 * into the impression, click, close, skip and video-complete handlers, each of which logs, calls
 * the optional outer listener and posts an event on the default EventBus carrying the request's ad
 * group. An ad kind counts only when its SDK class is present and adObject is of that type.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.mopub.mobileads.MoPubView;

import java.util.List;

public final class AdWrapper extends AdEventAdapter {
	private static final String TAG = "AdWrapper";
	/**
	 * Request that produced this ad; its ad group tags every log line and posted event, and its
	 * isValid feeds isAdValid.
	 */
	@NonNull
	private AdRequestParam adData;
	// 只要广告被请求下来，就记录一个请求的时间戳
	private long loadTime;
	private int adGroupId;

	/**
	 * Set true after each click is forwarded and posted, and never reset.
	 */
	private boolean clicked;
	/**
	 * Set true after each impression is forwarded and posted, and never reset; repeat impressions
	 * still post again.
	 */
	private boolean impressed;
	/**
	 * An SDK ad, a TtExpressAdHolder or a TtExpressAdBox; when null no SDK listener is registered,
	 * loadTime stays 0 and isAdValid is false.
	 */
	@Nullable
	private Object adObject;
	/**
	 * Optional outer receiver, called before each EventBus post and cleared by release.
	 */
	private AdEventAdapter listener;

	public void setListener(AdEventAdapter outerListener) {
		this.listener = outerListener;
	}

	public AdWrapper(@NonNull AdRequestParam adRequestParam) {
		this(adRequestParam, null);
	}

	public AdWrapper(@NonNull AdRequestParam adRequestParam, @Nullable Object adObject) {
		adData = adRequestParam;
		adGroupId = adData.getAdGroup();
		this.adObject = adObject;
		if (this.adObject != null) {
			loadTime = SystemClock.elapsedRealtime();
		}
		// Runs last because the binder choice reads adObject; binders get this wrapper, so SDK
		// callbacks land in the overrides below.
		registerAdListener();
	}

	/**
	 * Binds only the first matching kind; the holder and box cases both pass their inner
	 * TTNativeExpressAd to bindExpressAd, as a bare express ad does.
	 */
	private void registerAdListener() {
		if (adObject == null) {
			return;
		}
		if (isNativeAd()) {
			FacebookAdBinder.bindNativeAd(this, getNativeAd());
			return;
		}
		if (isNativeBannerAd()) {
			FacebookAdBinder.bindNativeBannerAd(this, getNativeBannerAd());
			return;
		}

		if (isAdView()) {
			FacebookAdBinder.bindAdView(this, getAdView());
			return;
		}
		if (isInterstitialAd()) {
			FacebookAdBinder.bindInterstitialAd(this, getInterstitialAd());
			return;
		}
		if (isGmsAdView()) {
			GoogleAdListener.bindGoogleAdView(this, getGmsAdView());
			return;
		}
		if (isGmsInterstitialAd()) {
			GoogleAdListener.bindGoogleInterstitial(this, getGmsInterstitialAd());
			return;
		}
		if (isMoPubView()) {
			MoPubBannerBinder.bindMoPubView(this, getMoPubView());
			return;
		}
		// bindFeedAd installs nothing; a feed ad's clicks and shows are wired only when
		// registerFeedAdViews is called.
		if (isFeedAd()) {
			TtAdBinder.bindFeedAd(this, getFeedAd());
			return;
		}
		if (isFullScreenVideoAd()) {
			TtAdBinder.bindFullScreenVideoAd(this, getFullScreenVideoAd());
			return;
		}
		if (isExpressAd()) {
			TtAdBinder.bindExpressAd(this, getExpressAd());
			return;
		}
		if (isTtExpressHolder()) {
			TtAdBinder.bindExpressAd(this, getTtExpressHolderAd());
			return;
		}
		if (isSplashAd()) {
			TtAdBinder.bindSplashAd(this, getSplashAd());
			return;
		}
		if (isTtExpressBox()) {
			TtAdBinder.bindExpressAd(this, getTtExpressBoxAd());
		}
	}

	/**
	 * Milliseconds on the elapsedRealtime clock at construction, or 0 without an ad object;
	 * SystemClock.elapsedRealtime() minus this is the ad's age.
	 */
	public long getLoadTime() {
		return loadTime;
	}

	@Nullable
	public Object getAdObject() {
		return adObject;
	}

	public int getAdGroupId() {
		return adGroupId;
	}

	/**
	 * The && short-circuits, so the getter's instanceof against a Facebook type is not evaluated
	 * when that SDK's class cannot be loaded; every is method follows this pattern.
	 */
	public boolean isNativeAd() {
		return AdSdkDetector.hasFacebookAdActivity() && getNativeAd() != null;
	}

	@Nullable
	public NativeAd getNativeAd() {
		return ((adObject instanceof NativeAd)) ? (NativeAd) adObject : null;
	}

	public boolean isAdView() {
		return AdSdkDetector.hasFacebookAdActivity() && getAdView() != null;
	}

	@Nullable
	public AdView getAdView() {
		return ((adObject instanceof AdView)) ? (AdView) adObject : null;
	}

	public boolean isNativeBannerAd() {
		return AdSdkDetector.hasFacebookAdActivity() && getNativeBannerAd() != null;
	}

	@Nullable
	public NativeBannerAd getNativeBannerAd() {
		return ((adObject instanceof NativeBannerAd)) ? (NativeBannerAd) adObject : null;
	}

	public boolean isInterstitialAd() {
		return AdSdkDetector.hasFacebookAdActivity() && getInterstitialAd() != null;
	}

	@Nullable
	public InterstitialAd getInterstitialAd() {
		return ((adObject instanceof InterstitialAd)) ? (InterstitialAd) adObject : null;
	}

	/**
	 * Google types are written fully qualified because the imported InterstitialAd and AdView
	 * short names already refer to the Facebook classes.
	 */
	public boolean isGmsInterstitialAd() {
		return AdSdkDetector.hasGmsAdActivity() && getGmsInterstitialAd() != null;
	}

	@Nullable
	public com.google.android.gms.ads.InterstitialAd getGmsInterstitialAd() {
		return ((adObject instanceof com.google.android.gms.ads.InterstitialAd)) ? (com.google.android.gms.ads.InterstitialAd) adObject : null;
	}

	public boolean isGmsAdView() {
		return AdSdkDetector.hasGmsAdActivity() && getGmsAdView() != null;
	}

	@Nullable
	public com.google.android.gms.ads.AdView getGmsAdView() {
		return ((adObject instanceof com.google.android.gms.ads.AdView)) ? (com.google.android.gms.ads.AdView) adObject : null;
	}

	public boolean isMoPubView() {
		return AdSdkDetector.hasMoPubBannerWebView() && getMoPubView() != null;
	}

	@Nullable
	public MoPubView getMoPubView() {
		return ((adObject instanceof MoPubView)) ? (MoPubView) adObject : null;
	}

	/**
	 * Every TT check, splash and feed included, uses the full-screen video activity class as the
	 * sign that the TT SDK is present.
	 */
	public boolean isSplashAd() {
		return AdSdkDetector.hasFullScreenVideoActivity() && getSplashAd() != null;
	}

	@Nullable
	public TTSplashAd getSplashAd() {
		return (adObject instanceof TTSplashAd) ? (TTSplashAd) adObject : null;
	}

	public boolean isExpressAd() {
		return AdSdkDetector.hasFullScreenVideoActivity() && getExpressAd() != null;
	}

	@Nullable
	public TTNativeExpressAd getExpressAd() {
		return (adObject instanceof TTNativeExpressAd) ? (TTNativeExpressAd) adObject : null;
	}

	public boolean isTtExpressHolder() {
		return AdSdkDetector.hasFullScreenVideoActivity() && getTtExpressHolderAd() != null;
	}

	@Nullable
	public TTNativeExpressAd getTtExpressHolderAd() {
		// Returns the inner ad of a holder, so for a holder isExpressAd is false while
		// isTtExpressHolder is true; the box getter below works the same way.
		return (adObject instanceof TtExpressAdHolder) ? ((TtExpressAdHolder) adObject).getExpressAd() : null;
	}

	public boolean isTtExpressBox() {
		return AdSdkDetector.hasFullScreenVideoActivity() && getTtExpressBoxAd() != null;
	}

	@Nullable
	public TTNativeExpressAd getTtExpressBoxAd() {
		return (adObject instanceof TtExpressAdBox) ? ((TtExpressAdBox) adObject).getExpressAd() : null;
	}

	public boolean isFullScreenVideoAd() {
		return AdSdkDetector.hasFullScreenVideoActivity() && getFullScreenVideoAd() != null;
	}

	@Nullable
	public TTFullScreenVideoAd getFullScreenVideoAd() {
		return ((adObject instanceof TTFullScreenVideoAd)) ? (TTFullScreenVideoAd) adObject : null;
	}

	public boolean isFeedAd() {
		return AdSdkDetector.hasFullScreenVideoActivity() && getFeedAd() != null;
	}

	@Nullable
	public TTFeedAd getFeedAd() {
		return (adObject instanceof TTFeedAd) ? (TTFeedAd) adObject : null;
	}

	/**
	 * Does nothing unless the ad is a TT feed ad; the views go to the SDK unchanged, and its
	 * callbacks reach this wrapper's handlers, which forward and post as for other kinds.
	 */
	public void registerFeedAdViews(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews, @Nullable List<View> creativeViews) {
		if (isFeedAd()) {
			// 信息流（自渲染）
			getFeedAd().registerViewForInteraction(viewGroup, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
				// Both click callbacks go to onAdClick, which posts the click event and sets
				// clicked.
				@Override
				public void onAdClicked(View view, TTNativeAd ad) {
					onAdClick(AdWrapper.this);
				}

				@Override
				public void onAdCreativeClick(View view, TTNativeAd ad) {
					onAdClick(AdWrapper.this);
				}

				// A show goes to onAdImpression, which posts the impression event and sets
				// impressed.
				@Override
				public void onAdShow(TTNativeAd ad) {
					onAdImpression(AdWrapper.this);
				}
			});
		}
	}

	public boolean isImpressed() {
		return impressed;
	}

	public boolean isClicked() {
		return clicked;
	}

	/**
	 * Needs both an ad object and a valid request, so a wrapper built with the one-argument
	 * constructor is never valid.
	 */
	public boolean isAdValid() {
		return adObject != null && adData.isValid();
	}

	/**
	 * The argument is ignored, since binders pass null; the outer listener and the event always
	 * carry this wrapper. impressed is set last, so the outer listener still sees isImpressed()
	 * false.
	 */
	@Override
	public void onAdImpression(AdWrapper adWrapper) {
		AdLog.debug(TAG, "onAdImpression() = [" + adData.getAdGroup() + "]");
		if (this.listener != null) {
			listener.onAdImpression(this);
		}
		EventBus.getDefault().post(new AdImpressionEvent(adData.getAdGroup(), this));
		impressed = true;
	}

	/**
	 * The outer listener runs before AdUtils.destroyAd, so it can still use the ad object;
	 * adObject remains referenced after the destroy.
	 */
	@Override
	public void onAdClosed(AdWrapper adWrapper) {
		AdLog.debug(TAG, "onAdClosed() = [" + adData.getAdGroup() + "]");
		if (this.listener != null) {
			listener.onAdClosed(this);
		}
		EventBus.getDefault().post(new AdCloseEvent(adData.getAdGroup(), this));

		AdUtils.destroyAd(adObject);
	}

	@Override
	public void onAdClick(AdWrapper adWrapper) {
		AdLog.debug(TAG, "onAdClick() = [" + adData.getAdGroup() + "]");
		if (this.listener != null) {
			listener.onAdClick(this);
		}
		EventBus.getDefault().post(new AdWrapperPair(adData.getAdGroup(), this));
		clicked = true;
	}

	@Override
	public void onAdSkip(AdWrapper adWrapper) {
		super.onAdSkip(adWrapper);
		AdLog.debug(TAG, "onAdSkip() = [" + adData.getAdGroup() + "]");
		if (this.listener != null) {
			listener.onAdSkip(this);
		}
		EventBus.getDefault().post(new AdSkipEvent(adData.getAdGroup(), this));
	}

	@Override
	public void onVideoComplete(AdWrapper adWrapper) {
		super.onVideoComplete(adWrapper);
		AdLog.debug(TAG, "onVideoComplete() = [" + adData.getAdGroup() + "]");
		if (this.listener != null) {
			listener.onVideoComplete(this);
		}
		EventBus.getDefault().post(new AdVideoCompleteEvent(adData.getAdGroup(), this));
	}

	/**
	 * Destroys the ad and drops the outer listener, but adObject stays set, so the is checks keep
	 * their answers afterwards.
	 */
	public void release() {
		AdUtils.destroyAd(adObject);
		listener = null;
	}

	@Override
	public String toString() {
		// The load wall time is now minus the ad's age: with loadTime 5000 and elapsedRealtime
		// 65000 the ad is 60000 ms old, so one minute before now is printed; with loadTime 0 the
		// result is about boot time.
		return "AdWrapper{" +
		       "ADGroupID=" + adData.getAdGroup() +
		       ", mAdObject=" + (adObject != null ? adObject.getClass().getName() : "null") +
		       ", mLoadedSucTimes=" + DateUtils.formatDateTime(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - loadTime)) +
		       '}';
	}
}
