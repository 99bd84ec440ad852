/*
 * Holds one named temperature with its level and importance, plus the string and drawable
 * resources a list row shows for it. refresh() sets those resources to fixed defaults, the normal
 * CPU icon and the well text, sets viewType to 1 and descRes to 0. Because of this, the
 * constructor and every later refresh give the same resources whatever the temperature is.
 * isInRange defers to TemperatureState, and getCelsiusText converts the shared Temperature to
 * Celsius in place before formatting it.
 */
package app.androidx;

import android.content.Context;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public final class TemperatureItem {
    private Temperature temperature;
    private String name;
    private int level = 0;
    private boolean important = false;
    private int viewType = 1;

    private int textRes;
    private int iconRes;
    private int descRes;

    public TemperatureItem(Temperature temperature, String name, int level, boolean important) {
        this.temperature = temperature;
        this.name = name;
        this.level = level;
        this.important = important;

        refresh();
    }

    public void refresh() {
        final TemperatureRes res = buildDefaults();
        this.textRes = res.textRes;
        this.iconRes = res.iconRes;
        this.descRes = 0;
    }

    private TemperatureRes buildDefaults() {
        TemperatureRes res = new TemperatureRes();
        res.iconRes = R.drawable.cpu_icon_normal;
        res.textRes = R.string.cpu_temp_well;
        this.viewType = 1;

        return res;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isInRange() {
        // fromTemperature converts the stored Temperature to Celsius in place, so calling this
        // changes that object's unit.
        return TemperatureState.isValid(temperature);
    }

    public String getTitle(Context context) {
        return context.getString(this.textRes);
    }

    /**
     * 配置描述
     * @param textView
     */
    public void showDescription(Context context, TextView textView) {
        String tips = context.getString(this.descRes);
        textView.setText(tips);
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public boolean isCollapsed() {
        return false;
    }

    public boolean isSelected() {
        return false;
    }

    public String getName() {
        return this.name;
    }

    public Temperature getTemperature() {
        return this.temperature;
    }

    public String getCelsiusText() {
        // This changes the shared Temperature instance, so anyone else holding it will see Celsius
        // afterward.
        temperature.convertTo(TemperatureUnit.Celsius);
        return temperature.formatWithUnit();
    }

    public boolean isImportant() {
        return important;
    }

    /**
     * Carries the text and icon ids from buildDefaults to refresh. The private constructor is
     * still reachable from the enclosing class.
     */
    static final class TemperatureRes {
        int textRes;
        int iconRes;

        private TemperatureRes() {}
    }
}
