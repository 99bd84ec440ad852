/*
 * Loads one colour by numeric resource id when the class first initialises.
 */
package app.androidx;

import com.alterel.booster.AppApplication;

public final class ThemeColors {
    public static final int accentColor = AppApplication
            .getAppContext()
            .getResources()
            .getColor(2131099818);
}
