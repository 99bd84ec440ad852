// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTAdManager: hands out the placeholder ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
