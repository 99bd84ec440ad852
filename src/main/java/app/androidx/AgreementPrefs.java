package app.androidx;

/**
 * Whether the user accepted the agreement at the welcome screen, and when the splash last sent
 * the user to the automatic clean.
 */
public final class AgreementPrefs {
    private static final String KEY_LAST_TIME = "key_agree_last_time";

    private AgreementPrefs() {
    }

    public static boolean isAgreed() {
        return Prefs.getInstance().getBoolean(PrefKeys.KEY_AGREE_PRIVACY, false);
    }

    public static void setAgreed(boolean agreed) {
        Prefs.getInstance().putBoolean(PrefKeys.KEY_AGREE_PRIVACY, agreed);
    }

    public static long getLastTime() {
        return Prefs.getInstance().getLong(KEY_LAST_TIME, 0L);
    }

    public static void setLastTime(long time) {
        Prefs.getInstance().putLong(KEY_LAST_TIME, time);
    }
}
