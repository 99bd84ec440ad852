// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd): nothing in the app loads one; it holds its listener.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    InterstitialAdListener listener;

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
