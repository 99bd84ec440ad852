/*
 * Holds one app's CPU times, label, foreground flag and usage figures, and converts to and from
 * JSON. toJson writes and fromJson reads only the package name and usage percentage, so a round
 * trip drops the times, label, foreground flag and extra usage.
 */
package app.androidx;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCpuUsage {
    private static final String PACKAGE_NAME_KEY = "json_key_package_name";
    private static final String CPU_USAGE_KEY = "json_key_cpu_usage_percentage";
    private String packageName;
    private long userTime;
    private long systemTime;

    private long idleTime;

    private String label;

    private boolean foreground;

    /**
     * Set by callers; nothing here derives it from the time fields.
     */
    private int cpuUsagePercentage;
    private int extraUsage;

    /**
     * Leaves the label, foreground flag and both usage figures at their defaults.
     */
    public AppCpuUsage(String packageName, long userTime, long systemTime, long idleTime) {
        this.packageName = packageName;
        this.userTime = userTime;
        this.systemTime = systemTime;
        this.idleTime = idleTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public long getUserTime() {
        return userTime;
    }

    public void setUserTime(long userTime) {
        this.userTime = userTime;
    }

    /**
     * Used by fromJson, which fills only the package name and percentage.
     */
    public AppCpuUsage() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    public void setSystemTime(long modeSystemMiliSec) {
        this.systemTime = modeSystemMiliSec;
    }

    public void setIdleTime(long modeIdleTime) {
        this.idleTime = modeIdleTime;
    }

    public long getIdleTime() {
        return this.idleTime;
    }

    /**
     * @param foreground The foreground to set.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * @return Returns the foreground.
     */
    public boolean isForeground() {
        return this.foreground;
    }

    public int getCpuUsagePercentage() {
        return cpuUsagePercentage;
    }

    public void setCpuUsagePercentage(int usagePercent) {
        this.cpuUsagePercentage = usagePercent;
    }

    public int getExtraUsage() {
        return this.extraUsage;
    }

    public void setExtraUsage(int extraUsage) {
        this.extraUsage = extraUsage;
    }

    /**
     * Returns null instead of throwing when JSONObject.put fails.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(PACKAGE_NAME_KEY, this.packageName);
            json.put(CPU_USAGE_KEY, this.cpuUsagePercentage);
        } catch (JSONException ignore) {
            json = null;
        }
        return json;
    }

    /**
     * Returns null when the string is not a JSON object, a key is missing or the percentage cannot
     * be read as an int. Example: an object with package a.b and percentage 12 gives an item
     * holding a.b and 12, with every other field at its default.
     */
    public static AppCpuUsage fromJson(String jsonString) {
        AppCpuUsage item = new AppCpuUsage();
        try {
            JSONObject json = new JSONObject(jsonString);
            item.setPackageName(json.getString(PACKAGE_NAME_KEY));
            item.setCpuUsagePercentage(json.getInt(CPU_USAGE_KEY));
        } catch (JSONException ignore) {
            item = null;
        }
        return item;
    }
}
