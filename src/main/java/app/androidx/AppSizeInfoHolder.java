package app.androidx;

/**
 * Carries one AppSizeInfo, with the reference fixed at construction.
 */
public final class AppSizeInfoHolder {
    private AppSizeInfo packageSize;

    public AppSizeInfoHolder(final AppSizeInfo packageSize) {
        this.packageSize = packageSize;
    }

    public AppSizeInfo getPackageSize() {
        return this.packageSize;
    }
}
