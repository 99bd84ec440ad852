package app.androidx;

/**
 * Ignored app cache of a whole app (type 1); key_1 holds the package name.
 */
public final class CpuRecord extends IgnoreEntryBase {
    public static final int TYPE = 1;

    public CpuRecord(String title, String packageName) {
        super(TYPE, title, packageName);
    }

    public String getPackageName() {
        return getKey1();
    }
}
