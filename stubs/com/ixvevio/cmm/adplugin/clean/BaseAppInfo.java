// Stand-in for the ad plugin's com.ixvevio.cmm.adplugin.clean.BaseAppInfo: the app's name, icon
// and component that its scene ads would show; the stand-in shows none, so it keeps nothing.
package com.ixvevio.cmm.adplugin.clean;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class BaseAppInfo {
    public void setTitle(String title) {
    }

    public void setIcon(Drawable icon) {
    }

    public void setPackName(String packName) {
    }

    public void setmClzName(String clzName) {
    }

    public void setComponentName(ComponentName componentName) {
    }
}
