package app.androidx;

/**
 * Posted when the foreground package changed; carries the package name.
 */
public final class PackageChangedEvent {
    private final String packageName;

    public PackageChangedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
