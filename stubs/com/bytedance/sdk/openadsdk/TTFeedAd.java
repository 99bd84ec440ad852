// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTFeedAd: a self-rendered feed ad.
package com.bytedance.sdk.openadsdk;

public final class TTFeedAd extends TTNativeAd {
}
