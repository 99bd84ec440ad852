// Stand-in for Google Mobile Ads (AdMob) (com.google.android.gms.ads.InterstitialAd): nothing in the app loads one; it holds its listener.
package com.google.android.gms.ads;

public class InterstitialAd {
    AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
