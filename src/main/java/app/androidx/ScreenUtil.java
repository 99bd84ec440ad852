/*
 * Caches display facts in static fields and converts between dp and px with the cached density.
 * The Checked, WithContext and other Context-taking methods load values through loadDisplayMetrics
 * or updateDisplaySizes only while their field is still unset (zero or less, or negative for
 * navBarHeight). getScreenWidth, getScreenHeight, dpToPx and pxToDp read the fields as they are,
 * so they see 0 until something has loaded them. Once loaded, values are not reloaded by these
 * methods.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;

/** 屏幕工具类 - 提供屏幕相关属性的获取和单位转换功能 */
public final class ScreenUtil {
    private static float density; // 屏幕密度
    private static int screenWidth; // 屏幕宽度（像素）
    private static int screenHeight; // 屏幕高度（像素）
    private static int realHeight; // 真实屏幕高度（像素）
    private static int navBarHeight = -1; // 导航栏高度
    private static int touchSlop; // 触摸滑动阈值
    private static int statusBarHeight; // 状态栏高度

    /** 加载显示度量信息 */
    public static void loadDisplayMetrics(Context context) {
        // A null context leaves the fields as they were, so lazy getters try again on their next
        // call.
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
            // heightPixels is the available display height, which can leave out system bars;
            // updateDisplaySizes relies on that difference.
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
        }
    }

    /** 获取屏幕宽度（像素） */
    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenWidthChecked(Context context) {
        // Loads metrics only while the width is still 0 or less.
        if (screenWidth <= 0) {
            loadDisplayMetrics(context);
        }

        return screenWidth;
    }

    /** 获取屏幕高度（像素） */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /** 获取屏幕高度（像素） */
    public static int getScreenHeightChecked(Context context) {
        if (screenHeight <= 0) {
            loadDisplayMetrics(context);
        }

        return screenHeight;
    }

    /** 获取屏幕宽度 */
    public static int getScreenWidthCompat(Context context) {
        return getScreenWidthChecked(context);
    }

    /** 获取真实屏幕高度（包含虚拟导航栏） */
    public static int getRealHeight(Context context) {
        if (realHeight <= 0) {
            updateDisplaySizes(context);
        }

        return realHeight;
    }

    /** 获取导航栏高度 */
    public static int getNavBarHeight(Context context) {
        // -1 marks not yet computed, since 0 is a valid result when there is no navigation bar.
        if (navBarHeight < 0) {
            updateDisplaySizes(context);
        }

        return navBarHeight;
    }

    /** 更新显示尺寸信息 */
    public static void updateDisplaySizes(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // getRealSize is reached by reflection; if lookup or call fails, the available height
            // is used instead, which makes navBarHeight 0.
            try {
                // 尝试获取真实屏幕尺寸（包含虚拟按键）
                Class<?> displayClass = Class.forName("android.view.Display");
                Point realSize = new Point();
                displayClass.getMethod("getRealSize", Point.class).invoke(display, realSize);
                // The full display height; the available height is subtracted next, so 2400 real
                // and 2280 available gives a 120 px bar.
                realHeight = realSize.y;
            } catch (Exception e) {
                // 如果失败，使用标准屏幕高度
                realHeight = getScreenHeightChecked(context);
            }

            // 计算导航栏高度
            navBarHeight = realHeight - getScreenHeightChecked(context);
        }
    }

    /** 将dp单位的值转换为px单位的值 */
    public static int dpToPx(float dp) {
        // Rounds to nearest: 10 dp at density 2.75 is 27.5, rounded to 28 px; unlike the Context
        // versions it never loads metrics.
        return Math.round(dp * density);
    }

    /** 将dp单位的值转换为px单位的值，包含上下文参数 */
    public static int dpToPxWithContext(Context context, float dp) {
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        return Math.round(dp * density);
    }

    /** 将dp单位的值转换为px单位的值，向下取整 */
    public static int dpToPxTruncated(Context context, float dp) {
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        // Truncates toward zero, so the same 27.5 becomes 27.
        return (int) (density * dp);
    }

    /** 将dp单位的值转换为px单位的值的一半 */
    public static int dpToPxHalf(Context context, float dp) {
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        // Halves before rounding, so 10 dp at density 3 gives 15 px.
        return Math.round(dp * density / 2.0F);
    }

    /** 将dp单位的值转换为px单位的值（浮点数版本） */
    public static float dpToPxFloat(Context context, float dp) {
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        return dp * density;
    }

    /** 将dp单位的值转换为px单位的值的一半（浮点数版本） */
    public static float dpToPxHalfFloat(Context context, float dp) {
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        return dp * density / 2.0F;
    }

    /** 将px单位的值转换为dp单位的值 */
    public static int pxToDp(float px) {
        // 28 px at density 2.75 is about 10.18, rounded to 10 dp.
        return Math.round(px / density);
    }

    /** 将px单位的值转换为dp单位的值，包含上下文参数 */
    public static int pxToDpWithContext(Context context, float px) {
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        return Math.round(px / density);
    }

    /** 获取状态栏高度 */
    public static int getStatusBarHeight(Context context) {
        // 获取状态栏高度的反射代码
        if (statusBarHeight <= 0) {
            // Reads the internal status_bar_height resource id by reflection and resolves it to
            // pixels with this context's resources; after a failure the field stays 0, so the next
            // call retries.
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                // An instance is made only to pass to field.get; the id is read as a string and
                // parsed back to an int.
                Object obj = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                // 反射获取当前手机的状态栏高度
                int id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            } catch (Exception e) {
                // The exception is handed to Logger2.logException and the method returns the
                // cached 0.
                Logger2.logException(e);
            }
        }
        return statusBarHeight;
    }

    /** 获取触摸滑动阈值 */
    public static int getTouchSlop(Context context) {
        if (touchSlop <= 0) {
            // The scaled touch slop is how far in px a touch may move before it counts as a
            // scroll, cached after the first positive value.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        return touchSlop;
    }

    /** 将px单位的值转换为dp单位的值，检查上下文 */
    public static int pxToDpChecked(Context context, float px) {
        // Behaves exactly like pxToDpWithContext.
        if (density <= 0.0F) {
            loadDisplayMetrics(context);
        }

        return Math.round(px / density);
    }
}
