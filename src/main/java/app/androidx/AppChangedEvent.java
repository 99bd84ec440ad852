package app.androidx;

/**
 * Posted when an app's components or enabled state changed; carries the package name.
 */
public final class AppChangedEvent {
    private final String packageName;

    public AppChangedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
