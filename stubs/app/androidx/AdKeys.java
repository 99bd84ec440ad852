// Stand-in ad ids: the real ad platform ids are not in the first commit, and the Pangle stand-in
// answers any id.
package app.androidx;

public final class AdKeys {
    public static String getAppId() {
        return "app";
    }

    public static String getSplashId() {
        return "splash";
    }

    public static String getBatteryFullId() {
        return "battery_full";
    }
}
