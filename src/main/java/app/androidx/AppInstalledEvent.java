package app.androidx;

/**
 * Posted when an app was installed; carries the package name.
 */
public final class AppInstalledEvent {
    private final String packageName;

    public AppInstalledEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
