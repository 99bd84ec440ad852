package app.androidx;

/**
 * Posted when an app's data was cleared; carries the package name.
 */
public final class AppDataClearedEvent {
    private final String packageName;

    public AppDataClearedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
