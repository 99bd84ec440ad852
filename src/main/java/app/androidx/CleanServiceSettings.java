package app.androidx;

import android.content.Context;

/**
 * Whether the ongoing notification (CleanService) is switched off; it is on unless the notification
 * toggle has been stored as false.
 */
public final class CleanServiceSettings {

    private CleanServiceSettings() {
    }

    public static boolean isDisabled(Context context) {
        return !Prefs.getInstance().getBoolean(PrefKeys.KEY_NOTIFICATION_TOGGLE_ENABLE_V2, true);
    }
}
