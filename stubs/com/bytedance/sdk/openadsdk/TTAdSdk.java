// Stand-in for Pangle's (ByteDance ad SDK) com.bytedance.sdk.openadsdk.TTAdSdk: an ad service that is not
// rebuilt. Its ads are plain placeholders (a solid view with the word "Ad").
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    /** When set (by a test), every load reports this message as an error instead of an ad. */
    public static volatile String loadError;

    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
