// Stand-in for Facebook Audience Network (com.facebook.ads.AdView): nothing in the app loads one; it holds its listener.
package com.facebook.ads;

public class AdView implements Ad {
    AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
