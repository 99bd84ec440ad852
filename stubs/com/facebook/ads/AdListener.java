// Stand-in for Facebook Audience Network (com.facebook.ads.AdListener) under its obfuscated names: a(ad, error) error,
// a(ad) loaded, b(ad) clicked, c(ad) impression.
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
