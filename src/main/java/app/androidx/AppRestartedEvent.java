package app.androidx;

/**
 * Posted when an app was force-stopped and restarted; carries the package name.
 */
public final class AppRestartedEvent {
    private final String packageName;

    public AppRestartedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
