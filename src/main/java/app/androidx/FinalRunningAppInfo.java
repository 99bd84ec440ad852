package app.androidx;

import android.content.ComponentName;

/**
 * Empty class for a {@link RunningAppInfo}
 */
public final class FinalRunningAppInfo extends RunningAppInfo {
    public ComponentName service;

}
