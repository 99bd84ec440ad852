// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAd): nothing in the app loads one; it holds its listener.
package com.facebook.ads;

public class NativeAd implements Ad {
    NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
