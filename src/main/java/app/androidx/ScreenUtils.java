/*
 * Screen metric helpers built around static caches. initMetrics copies density and visible width
 * and height from the Context's resources; the *Cached getters and the dp/px converters call it
 * lazily while their field is still zero or negative, and cacheRealHeight fills in the real height
 * and the navigation-bar gap. The uncached getters, dpToPxRounded and pxToDp(float) read the
 * fields as they stand, so they rely on one of those having run first. getScreenSize,
 * getRealScreenSize and getNavigationBarHeight query the Display on every call and never touch the
 * caches.
 */
package app.androidx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public final class ScreenUtils {
    private static int screenWidth, screenHeight;
    private static int statusBarHeight;
    /**
     * Starts at -1 rather than 0 so that a measured gap of 0 still counts as cached.
     */
    private static int navigationBarHeight = -1;
    private static int realScreenHeight;
    private static float density;
    private static int touchSlop;


    private ScreenUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static int getStatusBarHeight() {
        int result = 0;
        try {
            // Looks up the dimension by name in the framework resources; a missing id (0) leaves
            // the result at 0.
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = Resources.getSystem().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            AdLog.printException(e);
        }
        return result;
    }

    // 屏幕可见高度
    public static int[] getScreenSize(Context context) {
        int size[] = new int[2];
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the area available to apps, which can leave out system decorations
        // such as the navigation bar.
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }

    // 屏幕实际尺寸（包含虚拟导航栏）
    public static int[] getRealScreenSize(Context context) {
        int size[] = new int[2];
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // API 14 to 16 expose the raw size only through hidden methods reached by reflection; from
        // 17 on, getRealSize is used. If reflection fails, the getMetrics values remain, so the
        // result equals getScreenSize.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        }
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception ignored) {
            }
        }
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }

    public static int getNavigationBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            // A non-zero force_fsg_nav_bar global setting returns 0 without measuring. Otherwise
            // the result is real height minus visible height, for example 2400 - 2280 = 120 px.
            boolean hasNavigationBar = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
            if (hasNavigationBar) {
                return 0;
            }
        }
        int size[] = getRealScreenSize(context);
        int screenHeight = size[1];
        int size1[] = getScreenSize(context);
        int contentHeight = size1[1];
        return screenHeight - contentHeight;
    }

    /**
     * 缓存屏幕密度与宽高
     */
    public static void initMetrics(Context context) {
        // A null Context leaves every cache untouched, so callers keep seeing 0.
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
    }

    //------------------------------------ getter start -----------------------------------------//
    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenWidthCached(Context context) {
        // Zero means not yet initialised; a Context is only needed on that first call.
        if (screenWidth <= 0) {
            initMetrics(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenHeightCached(Context context) {
        if (screenHeight <= 0) {
            initMetrics(context);
        }
        return screenHeight;
    }

    public static int getScreenWidthCompat(Context context) {
        int width = getScreenWidthCached(context);
        return width;
    }

    public static int getRealHeightCached(Context context) {
        if (realScreenHeight <= 0) {
            cacheRealHeight(context);
        }
        return realScreenHeight;
    }

    public static int getNavigationBarHeightCached(Context context) {
        if (navigationBarHeight < 0) {
            cacheRealHeight(context);
        }
        return navigationBarHeight;
    }

    /**
     * 缓存屏幕实际高度和导航栏高度
     */
    public static void cacheRealHeight(Context context) {
        // Without a Context nothing is measured and the -1 and 0 sentinels remain, so the cached
        // getters try again on the next call.
        if (context == null) return;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealSize", Point.class);
            Point point = new Point();
            method.invoke(display, point);
            realScreenHeight = point.y;
        } catch (Exception e) {
            // If getRealSize cannot be invoked, the real height falls back to the cached visible
            // height, so navigationBarHeight becomes 0. The gap is measured against the resources'
            // heightPixels, not the Display metrics.
            realScreenHeight = getScreenHeightCached(context);
        }
        navigationBarHeight = (realScreenHeight - getScreenHeightCached(context));
    }


    /**
     * 从DP的单位 转成为 PX
     */
    public static int dpToPxRounded(float dpValue) {
        return Math.round(dpValue * density);
    }

    public static int dpToPx(Context context, float dpValue) {
        if (density <= 0) {
            initMetrics(context);
        }
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which Math.round turns
        // into 28.
        return Math.round(dpValue * density);
    }

    /**
     * 已截断，没有四舍五入
     */
    public static int dpToPxTruncated(Context context, float dpValue) {
        if (density <= 0) {
            initMetrics(context);
        }
        // The same 10 dp at density 2.75 gives 27 here, because the cast drops the fraction.
        return (int) (dpValue * density);
    }

    public static int dpToPxHalf(Context context, float dpValue) {
        if (density <= 0) {
            initMetrics(context);
        }
        // Halves before rounding: 10 dp at density 2.75 is 13.75, returned as 14.
        return Math.round(dpValue * density / 2);
    }

    public static float dpToPxFloat(Context context, float dpValue) {
        if (density <= 0) {
            initMetrics(context);
        }
        return dpValue * density;
    }

    public static float dpToPxHalfFloat(Context context, float dpValue) {
        if (density <= 0) {
            initMetrics(context);
        }
        return dpValue * density / 2;
    }

    /**
     * Requires density from an earlier initMetrics call; unlike the Context overload, it never
     * initialises it.
     */
    public static int pxToDp(float pxValue) {
        return Math.round(pxValue / density);
    }

    /**
     * 从PX的单位 转成为 DP
     */
    public static int pxToDp(Context context, float pxValue) {
        if (density <= 0) {
            initMetrics(context);
        }
        // Example: 120 px at density 3 gives 40 dp.
        return Math.round(pxValue / density);
    }

    public static int getStatusBarHeightInternal(Context context) {
        // Reads the id from the hidden internal dimension class by reflection. On any failure the
        // error is logged, 0 is returned and the next call tries again.
        if (statusBarHeight <= 0) {
            int x = 0;
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                AdLog.printException(e);
            }
        }
        return statusBarHeight;
    }

    public static int getTouchSlop(Context context) {
        if (touchSlop <= 0) {
            // The scaled slop is fetched once per process and then served from the field.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
        return touchSlop;
    }
}
