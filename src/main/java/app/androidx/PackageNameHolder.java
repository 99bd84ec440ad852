/*
 * Wraps one package name that is set in the constructor and has no setter.
 */
package app.androidx;

public final class PackageNameHolder {
    private String packageName;

    public PackageNameHolder(final String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
