/*
 * Caches display density, screen size, real screen height, navigation bar height, status bar
 * height and touch slop in static fields filled lazily from a Context. Overloads taking a Context
 * refill a value when it is not yet positive; the overloads without one use whatever is cached,
 * which is 0 before initDisplayMetrics runs. Nothing refreshes the cache afterwards, so sizes keep
 * the orientation they had when first read.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DisplayUtils {
	private static float density;
	private static int screenWidth;
	private static int screenHeight;

	/**
	 * A null context leaves every cached value unchanged, so the lazy getters then return 0.
	 */
	public static void initDisplayMetrics(Context context) {
		if (context != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			density = dm.density;
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
	}

	/** 返回由 {@link #initDisplayMetrics(Context)} 设置的值 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenWidth(Context context) {
		if (screenWidth <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScreenHeight(Context context) {
		if (screenHeight <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}

		return screenHeight;
	}

	public static int getScreenWidthCompat(Context context) {
		return getScreenWidth(context);
	}


	/**
	 * navigationBarHeight starts at -1 because 0 is a real result when both heights match; only a
	 * negative value triggers measuring.
	 */
	private static int realScreenHeight = 0, navigationBarHeight = -1;

	public static int getRealScreenHeight(Context context) {
		if (realScreenHeight <= 0) {
			initRealScreenSize(context);
		}
		return realScreenHeight;
	}

	public static int getNavigationBarHeight(Context context) {
		if (navigationBarHeight < 0) {
			initRealScreenSize(context);
		}
		return navigationBarHeight;
	}

	/**
	 * Measures on every call. Example: real height 2340 and DisplayMetrics height 2214 give 126;
	 * if reflection fails both heights are equal and the result is 0.
	 */
	public static void initRealScreenSize(Context context) {
		if (context != null) {
			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();

			Point outPoint = new Point();
			try {
				// 反射调用Display类中的getRealSize方法获取屏幕的完整高度(包括手机底部虚拟按键的高度)
				Class<?> clazz = Class.forName("android.view.Display");
				Method method = clazz.getMethod("getRealSize", Point.class);
				method.invoke(display, outPoint);

				realScreenHeight = outPoint.y;
			} catch (Exception ignored) {
				// 获取不到时退回到 DisplayMetrics 的高度
				realScreenHeight = getScreenHeight(context);
			}
			//获取底部虚拟导航键的高度
			navigationBarHeight = realScreenHeight - getScreenHeight(context);
		}
	}


	public static int dpToPx(float dp) {
		return Math.round(dp * density);
	}

	public static int dpToPx(Context context, float dp) {
		if (density <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return Math.round(dp * density);
	}

	/**
	 * Truncates instead of rounding: 1.7 dp at density 2.75 is 4.675 px, returned as 4 here and as
	 * 5 by dpToPx.
	 */
	public static int dpToPxTruncated(Context context, float dp) {
		if (density <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return (int) (dp * density);
	}

	/**
	 * Halves before rounding: 3 dp at density 2.75 is 8.25 px, half 4.125, returned as 4.
	 */
	public static int dpToPxHalf(Context context, float dp) {
		if (density <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return Math.round(dp * density / 2);
	}


	public static float dpToPxFloat(Context context, float dp) {
		if (density <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return dp * density;
	}

	public static float dpToPxHalfFloat(Context context, float dp) {
		if (density <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return dp * density / 2;
	}

	/**
	 * Divides by the cached density, which is 0 before init; Math.round then yields
	 * Integer.MAX_VALUE for a positive px and 0 for zero.
	 */
	public static int pxToDp(float px) {
		return Math.round(px / density);
	}

	public static int pxToDp(Context context, float pixelValue) {
		if (density <= 0) {
			DisplayUtils.initDisplayMetrics(context);
		}
		return Math.round(pixelValue / density);


	}


	private static int statusBarHeight;

	/**
	 * Looks up the internal status_bar_height resource id by reflection and converts it to pixels;
	 * any failure is logged and leaves 0, so each later call retries.
	 */
	public static int getStatusBarHeight(Context context) {
		if (statusBarHeight <= 0) {
			Class<?> c = null;
			Object obj = null;
			Field field = null;
			int x = 0;
			try {
				c = Class.forName("com.android.internal.R$dimen");
				obj = c.newInstance();
				field = c.getField("status_bar_height");
				x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				Logger2.log(e);
			}
		}
		return statusBarHeight;
	}

	private static int touchSlop;

	/**
	 * Keeps the slop from the first context; later contexts get that same value.
	 */
	public static int getTouchSlop(Context context) {
		if (touchSlop <= 0) {
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}
		return touchSlop;
	}
}
