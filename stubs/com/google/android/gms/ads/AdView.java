// Stand-in for Google Mobile Ads (AdMob) (com.google.android.gms.ads.AdView): nothing in the app loads one; it holds its listener.
package com.google.android.gms.ads;

public class AdView {
    AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
