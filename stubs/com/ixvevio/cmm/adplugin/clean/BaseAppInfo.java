// Stand-in for the ad plugin's com.ixvevio.cmm.adplugin.clean.BaseAppInfo: the app's name, icon
// and component that its scene ads show.
package com.ixvevio.cmm.adplugin.clean;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class BaseAppInfo {
    private String title;
    private Drawable icon;
    private String packName;
    private String clzName;
    private ComponentName componentName;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setmClzName(String clzName) {
        this.clzName = clzName;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }
}
