// Stand-in for Pangle's com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity: only its
// presence is checked (AdSdkDetector), which tells the code the Pangle SDK is there.
package com.bytedance.sdk.openadsdk.activity;

public final class TTFullScreenVideoActivity {
}
