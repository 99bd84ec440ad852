// Stand-in for Facebook Audience Network (com.facebook.ads.NativeBannerAd): nothing in the app loads one; it holds its listener.
package com.facebook.ads;

public class NativeBannerAd implements Ad {
    NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
