package app.androidx;

/**
 * Per category, whether its progress wheel has reported the end of its scan; posted as an event
 * by each report, at the end of the scan and once more when a clean has ended.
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
     * The scan has finished and the residue wheel has shown it, and this has not been handled
     * yet.
     */
    public static boolean isDone() {
        return !handled && RESIDUE.reported && CleanDefaults.isScanFinished();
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
