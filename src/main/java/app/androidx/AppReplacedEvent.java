package app.androidx;

/**
 * Posted when an app was updated in place; carries the package name.
 */
public final class AppReplacedEvent {
    private final String packageName;

    public AppReplacedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
