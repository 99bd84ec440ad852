package app.androidx;

public final class BuildConfig {
    /** {@code true} if this is a debug build. */
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.alterel.phone.memory.booster.cleaner";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "yingyonghui";

    public static final int VERSION_CODE = 7;

    public static final String VERSION_NAME = "1.4";

    public static final long BUILD_TIME = 1596002608608L;

    public static final boolean ENABLE_LOG = false;

    public static final boolean ENABLE_CRASH_REPORT = true;
}
