// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAdListener): adds d(ad).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void d(Ad ad);
}
