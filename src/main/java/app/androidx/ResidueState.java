package app.androidx;

/**
 * Per category, whether its progress wheel has reported the end of its scan; posted as an event
 * by each report and once more when a clean has ended.
 */
public enum ResidueState {
    SYS_CACHE, APP_CACHE, RESIDUE, AD, TEMP, APK, MEMORY, BIG_FILE, BIG_FOLDER;

    private boolean reported;
    private static boolean handled;

    public static ResidueState of(CleanCategory category) {
        return values()[category.ordinal()];
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Every category of the scan that reports through its wheel (all but APK and BIG_FILE) has
     * reported, and this has not been handled yet.
     */
    public static boolean isDone() {
        if (handled) {
            return false;
        }
        for (ResidueState state : values()) {
            CleanCategory category = CleanCategory.values()[state.ordinal()];
            if (!state.reported && category != CleanCategory.APK && category != CleanCategory.BIG_FILE
                    && CleanDefaults.isExpected(category)) {
                return false;
            }
        }
        return CleanDefaults.isScanFinished();
    }

    public static void init() {
        for (ResidueState state : values()) {
            state.reported = false;
        }
        handled = false;
    }

    public static void clear() {
        handled = true;
    }

    /**
     * Lets the next event be handled again, once the clean has ended.
     */
    static void rearm() {
        handled = false;
    }
}
