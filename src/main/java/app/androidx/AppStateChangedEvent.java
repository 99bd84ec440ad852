package app.androidx;

/**
 * Wraps one AppItemInfo; the reference cannot change after construction.
 */
public final class AppStateChangedEvent {
    private AppItemInfo packageSize;

    public AppStateChangedEvent(final AppItemInfo packageSize) {
        this.packageSize = packageSize;
    }

    public AppItemInfo getPackageSize() {
        return this.packageSize;
    }
}
