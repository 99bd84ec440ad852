/*
 * Times a piece of work with the elapsed-realtime clock, which keeps counting through deep sleep.
 * It logs each split's time since the previous split and, at end(), the total since start(), so
 * start() must come first.
 */
package app.androidx;

import android.os.SystemClock;

/**
 * Logs the time spent between the splits of one piece of work.
 */
public final class TimingLogger {
    private final String tag;
    private long startTime;
    private long lastTime;

    public TimingLogger(String tag) {
        this.tag = tag;
    }

    public void start() {
        startTime = lastTime = SystemClock.elapsedRealtime();
    }

    public void addSplit(String label) {
        long now = SystemClock.elapsedRealtime();
        DebugLog.debug(tag, label + ": " + (now - lastTime) + " ms");
        lastTime = now;
    }

    public void end() {
        DebugLog.debug(tag, "end: " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
