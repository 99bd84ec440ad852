package app.androidx;

/**
 * Carries one AppItemInfo, with the reference fixed at construction.
 */
public final class AppUpdatedEvent {
    private AppItemInfo packageSize;

    public AppUpdatedEvent(final AppItemInfo packageSize) {
        this.packageSize = packageSize;
    }

    public AppItemInfo getPackageSize() {
        return this.packageSize;
    }
}
