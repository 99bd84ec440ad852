package app.androidx;

/**
 * Ignored cache folder of one app (type 2): key_1 holds the package name, key_2 the path and
 * sub_title the app's name.
 */
public final class IgnorePair extends IgnoreEntryBase {
    public static final int TYPE = 2;
    private final String subTitle;
    private final String key2;

    public IgnorePair(String title, String subTitle, String packageName, String path) {
        super(TYPE, title, packageName);
        this.subTitle = subTitle;
        this.key2 = path;
    }

    public String getPackageName() {
        return getKey1();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getKey2() {
        return key2;
    }
}
