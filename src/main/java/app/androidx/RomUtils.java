/*
 * Device checks based on android.os.Build brand strings and on the gap between real and visible
 * screen height.
 */
package app.androidx;

import android.content.Context;
import android.os.Build;

public final class RomUtils {

    public static boolean isHuawei() {
        String osVer = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        // A missing release string also counts as not Huawei; the brand match ignores case.
        if (osVer == null || brand == null) return false;
        return brand.equalsIgnoreCase("Huawei");
    }

    /**
     * 屏幕实际高度与可见高度相差超过 35dp 时认为存在虚拟按键
     */
    public static boolean hasNavigationBar(Context context) {
        try {
            int size[] = ScreenUtils.getScreenSize(context);
            int szreal[] = ScreenUtils.getRealScreenSize(context);
            // The height gap is measured in pixels and converted to dp before the comparison; any
            // failure while measuring falls back to true.
            int stateBarHeight = szreal[1] - size[1];
            int height = DisplayUtils.pxToDp(context, stateBarHeight);//dp
            //可能是虚拟按键，也可能不是
            return height > 35;
        } catch (Exception e) {
            //默认是有虚拟按键
            return true;
        }
    }

    public static boolean isHonor() {
        if (Build.BRAND != null && Build.BRAND.equalsIgnoreCase("Honor")) {
            return true;
        }
        return false;
    }

}
