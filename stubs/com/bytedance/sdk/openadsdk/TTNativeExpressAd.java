// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTNativeExpressAd: a placeholder banner that
// renders at once and reports show, click and dismiss (its close label).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTNativeExpressAd {
    private final View view;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    TTNativeExpressAd(Context context) {
        view = new PlaceholderAdView(context, "×", () -> {
            if (listener != null) listener.onAdShow(getExpressAdView(), 0);
        }, () -> {
            if (listener != null) listener.onAdClicked(getExpressAdView(), 0);
        }, () -> {
            // Tapping close selects at once, whereas Pangle first shows its dislike dialog.
            if (dislikeCallback != null) dislikeCallback.onSelected(0, "close");
            if (listener != null) listener.onAdDismiss();
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(android.app.Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Reports a 0 by 0 size, whereas Pangle passes the rendered ad's width and height.
            if (listener != null) listener.onRenderSuccess(view, 0, 0);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
