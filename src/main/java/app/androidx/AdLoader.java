package app.androidx;

import androidx.annotation.NonNull;
import android.content.Context;

/**
 * Loads one ad for a request and reports the ad or the failure back to AdConfig.
 */
public abstract class AdLoader<P extends AdRequestParam> {
    protected final Context context;
    private P requestParam;

    public AdLoader(@NonNull Context context) {
        this.context = context;
    }

    protected abstract void loadAd(@NonNull P requestParam);

    final void load(P requestParam) {
        this.requestParam = requestParam;
        loadAd(requestParam);
    }

    protected void onLoaded(Object ad) {
        AdConfig.getInstance().onLoaded(requestParam, ad);
    }

    protected void onFailed(String message) {
        AdConfig.getInstance().onFailed(requestParam, message);
    }
}
