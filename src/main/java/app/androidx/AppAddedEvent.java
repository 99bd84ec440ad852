package app.androidx;

/**
 * Holds one AppItemInfo, set in the constructor and never reassigned.
 */
public final class AppAddedEvent {
    private AppItemInfo packageSize;

    public AppAddedEvent(final AppItemInfo packageSize) {
        this.packageSize = packageSize;
    }

    public AppItemInfo getPackageSize() {
        return this.packageSize;
    }
}
