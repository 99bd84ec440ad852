package app.androidx;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status-bar look: dark icons on a light screen, light icons on a dark one.
 */
public final class StatusBarUtils {

    public static void setDarkMode(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
