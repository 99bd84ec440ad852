// Stand-in for Google Mobile Ads (AdMob) (com.google.android.gms.ads.AdListener): the callbacks an ad reports.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
