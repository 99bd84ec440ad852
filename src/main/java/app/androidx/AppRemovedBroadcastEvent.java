package app.androidx;

/**
 * Posted when an app was removed; carries the package name.
 */
public final class AppRemovedBroadcastEvent {
    private final String packageName;

    public AppRemovedBroadcastEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
