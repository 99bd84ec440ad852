// Stand-in for Facebook Audience Network (com.facebook.ads.AdSize): a banner size.
package com.facebook.ads;

public class AdSize {
}
