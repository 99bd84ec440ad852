package app.androidx;

/**
 * Posted when an app was installed; carries the package name. Updates are posted as
 * AppReplacedEvent instead, so this install is never a replacing one.
 */
public final class AppInstalledEvent implements AppInstallEvent {
    private final String packageName;

    public AppInstalledEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean isReplacing() {
        return false;
    }
}
