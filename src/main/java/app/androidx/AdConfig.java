package app.androidx;

import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;

/**
 * Keeps one ad per slot. A load asks the slot's registered controller for a request, hands it to
 * the loader for that request type and keeps the result. Each step is posted on the EventBus:
 * AdRequestEvent, then AdSuccessEvent or AdErrorEvent.
 */
public final class AdConfig {
    public static Context context;
    private static final AdConfig instance = new AdConfig();

    private final SparseArray<AdProvider.AdProviderFactory<AdController>> providers = new SparseArray<>();
    private final SparseArray<AdWrapper> ads = new SparseArray<>();
    private final SparseBooleanArray loading = new SparseBooleanArray();
    private boolean enabled;
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static AdConfig getInstance() {
        return instance;
    }

    /**
     * Starts with no slots and no kept ads.
     */
    public AdConfig init(Application application, Builder builder) {
        context = application;
        enabled = builder.enabled;
        providers.clear();
        ads.clear();
        loading.clear();
        return this;
    }

    public AdConfig register(int slot, AdProvider.AdProviderFactory<AdController> factory) {
        providers.put(slot, factory);
        return this;
    }

    /**
     * The activity that loaders get as their context while it lives.
     */
    public void register(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public void preload(int slot) {
        loadAd(slot);
    }

    public void load(int slot) {
        loadAd(slot);
    }

    /**
     * An ad already kept for the slot is announced again as preloaded. While a load runs for the
     * slot, further calls wait for it.
     */
    public void loadAd(int slot) {
        if (getAd(slot) != null) {
            EventBus.getDefault().post(new AdSuccessEvent(slot, true));
            return;
        }
        if (loading.get(slot)) {
            return;
        }
        AdProvider.AdProviderFactory<AdController> provider = providers.get(slot);
        if (!enabled || provider == null) {
            EventBus.getDefault().post(new AdErrorEvent(slot, "no ad for slot " + slot));
            return;
        }
        AdRequestParam param = provider.create().createRequestParam(null);
        AdLoader<AdRequestParam> loader = createLoader(param);
        if (loader == null) {
            EventBus.getDefault().post(new AdErrorEvent(slot, "no loader for " + param));
            return;
        }
        loading.put(slot, true);
        EventBus.getDefault().post(new AdRequestEvent(slot));
        loader.load(param);
    }

    @SuppressWarnings("unchecked")
    private AdLoader<AdRequestParam> createLoader(AdRequestParam param) {
        Context loaderContext = host.get() != null ? host.get() : context;
        AdLoader<?> loader = null;
        if (param instanceof TTSplashParam) loader = new TTSplashAdLoader(loaderContext);
        else if (param instanceof TTBannerParam) loader = new TTBannerExpressAdLoader(loaderContext);
        else if (param instanceof TTFullScreenParam) loader = new TTFullScreenAdLoader(loaderContext);
        else if (param instanceof TTFeedExpressParam) loader = new TTFeedExpressAdLoader(loaderContext);
        else if (param instanceof TTInteractionParam) loader = new TTInteractionAdLoader(loaderContext);
        else if (param instanceof TTFeedParam) loader = new TTFeedAdLoader(loaderContext);
        return (AdLoader<AdRequestParam>) loader;
    }

    void onLoaded(AdRequestParam param, Object ad) {
        int slot = param.getAdGroup();
        loading.delete(slot);
        ads.put(slot, new AdWrapper(param, ad));
        EventBus.getDefault().post(new AdSuccessEvent(slot, false));
    }

    void onFailed(AdRequestParam param, String message) {
        int slot = param.getAdGroup();
        loading.delete(slot);
        EventBus.getDefault().post(new AdErrorEvent(slot, message));
    }

    public boolean hasAd(int slot) {
        return getAd(slot) != null;
    }

    /**
     * The kept ad, which stays kept until it has been shown; fetchAd takes it out.
     */
    @Nullable
    public AdWrapper getAd(int slot) {
        AdWrapper ad = ads.get(slot);
        if (ad != null && ad.isImpressed()) {
            ads.remove(slot);
            return null;
        }
        return ad;
    }

    @Nullable
    public AdWrapper fetchAd(int slot) {
        AdWrapper ad = getAd(slot);
        ads.remove(slot);
        return ad;
    }

    public void removeAd(int slot) {
        ads.remove(slot);
    }

    public static final class Builder {
        private boolean enabled;

        public Builder setPlatform(PlatformInfo platform) {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setNetworkTypes(int[] types) {
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }
    }

    /**
     * The ad platform's app id and app name, which the platform stand-in does not need.
     */
    public static final class PlatformInfo {
        public PlatformInfo(String appId, String appName) {
        }

        public PlatformInfo setDebug(boolean debug) {
            return this;
        }

        public PlatformInfo setMultiProcess(boolean multiProcess) {
            return this;
        }
    }
}
