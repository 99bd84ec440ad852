// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTSplashAd: a placeholder splash that reports
// show, click, skip and, 5 s after it shows, time-over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTSplashAd {
    private static final long COUNTDOWN_MS = 5000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private final View view;
    private boolean done;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new PlaceholderAdView(context, "Skip", () -> {
            // Show and click both pass interaction type 0 in this stub, unlike Pangle, which
            // passes the ad's own interaction type.
            if (listener != null) listener.onAdShow(getSplashView(), 0);
            handler.postDelayed(() -> finish(false), COUNTDOWN_MS);
        }, () -> {
            if (listener != null) listener.onAdClicked(getSplashView(), 0);
        }, () -> finish(true));
    }

    private void finish(boolean skipped) {
        if (done || listener == null) return;
        done = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
