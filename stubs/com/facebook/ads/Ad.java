// Stand-in for Facebook Audience Network (com.facebook.ads.Ad): the ad type its callbacks name.
package com.facebook.ads;

public interface Ad {
}
