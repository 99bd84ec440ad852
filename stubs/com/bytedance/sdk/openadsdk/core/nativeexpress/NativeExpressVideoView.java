// Stand-in for Pangle's com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressVideoView: the
// video express view type the code tests for.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressVideoView extends FrameLayout {
    public NativeExpressVideoView(Context context) {
        super(context);
    }
}
