// Stand-in for MoPub's com.mopub.mobileads.MoPubView: nothing in the app loads one; it holds its
// listener, whose obfuscated names are a loaded, a(banner, error) failed, b clicked, c expanded,
// d collapsed.
package com.mopub.mobileads;

public class MoPubView {
    BannerAdListener listener;

    public interface BannerAdListener {
        void a(MoPubView banner);

        void a(MoPubView banner, MoPubErrorCode errorCode);

        void b(MoPubView banner);

        void c(MoPubView banner);

        void d(MoPubView banner);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }
}
