package app.androidx;

import android.os.SystemClock;

/**
 * Tells whether a given delay has passed since the last start.
 */
public final class DelayTimer {
    private final long delay;
    private long startTime;

    public DelayTimer(long delay) {
        this.delay = delay;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public boolean isElapsed() {
        return SystemClock.elapsedRealtime() - startTime >= delay;
    }
}
