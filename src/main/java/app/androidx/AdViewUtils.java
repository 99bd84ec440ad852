/*
 * Binds an express ad's dislike callback so that picking a reason detaches the ad's view; ads that
 * are not express ads are skipped.
 */
package app.androidx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * When the user dismisses an express ad, its view leaves the screen.
 */
public final class AdViewUtils {
    public static void bindDislikeCallback(Activity activity, AdWrapper adWrapper) {
        if (!adWrapper.isExpressAd()) return;
        View view = adWrapper.getExpressAd().getExpressAdView();
        adWrapper.getExpressAd().setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // A view without a ViewGroup parent, such as one already removed, is left as it
                // is.
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
