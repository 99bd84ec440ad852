// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAdListener): adds d(ad) and e(ad).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void d(Ad ad);

    void e(Ad ad);
}
