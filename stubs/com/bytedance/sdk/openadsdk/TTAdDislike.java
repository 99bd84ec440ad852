// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTAdDislike: the "not interested" callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
