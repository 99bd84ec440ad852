package app.androidx;

import android.app.Activity;
import android.graphics.Color;
<<<<<<< HEAD
import android.os.Build;
=======
>>>>>>> main
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
<<<<<<< HEAD
 * Status-bar set-up of the screens: content drawn under a transparent bar, dark bar icons over a
 * light title, or the bar hidden.
=======
 * Status-bar helpers: a transparent status bar over the content, or a full-screen window.
>>>>>>> main
 */
public final class ImmersiveHelper {

    private ImmersiveHelper() {
    }

    /**
<<<<<<< HEAD
     * Lets the content run under a transparent status bar; a given view is moved down by the bar's
     * height so that it stays readable.
     */
    public static void setupImmersive(Activity activity, View topView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (topView != null) {
            topView.setPadding(topView.getPaddingLeft(),
                    topView.getPaddingTop() + ScreenUtils.getStatusBarHeightInternal(activity),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    public static void setTranslucent(Activity activity, View topView) {
        setupImmersive(activity, topView);
    }

    /** A white status bar with dark icons, for screens with a light title. */
    public static void setupStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            if ((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                window.setStatusBarColor(Color.WHITE);
            }
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
=======
     * Lays the content under a transparent status bar; a given view gets the bar's height as top padding.
     */
    public static void setTranslucent(Activity activity, View paddingView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (paddingView != null) {
            paddingView.setPadding(paddingView.getPaddingLeft(),
                    paddingView.getPaddingTop() + DisplayUtils.getStatusBarHeight(activity),
                    paddingView.getPaddingRight(), paddingView.getPaddingBottom());
        }
    }

    /**
     * Keeps the content below the status bar after setTranslucent: fits the root to the system windows.
     */
    public static void setupStatusBar(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            ((android.view.ViewGroup) content).getChildAt(0).setFitsSystemWindows(true);
>>>>>>> main
        }
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
