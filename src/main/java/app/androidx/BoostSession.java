package app.androidx;

import android.content.Context;

/**
 * The statistics of the boosts made in this run, handed out by BoostManager.getBoostStats.
 */
public final class BoostSession {
    public BoostSession(Context context) {
    }
}
