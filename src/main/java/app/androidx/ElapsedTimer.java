/*
 * Measures time between update() calls on the monotonic elapsedRealtime clock and what is left of
 * the interval, clamped to 0 through interval. The first update after construction or reset only
 * records the tick and leaves remaining at 0.
 */
package app.androidx;

import android.os.SystemClock;

/**
 * Basic clock class, ability to track some elapsed time metrics
 */
public final class ElapsedTimer
{

    private long lastTick;
    private long interval;

    private long elapsed;
    private long remaining;

    public ElapsedTimer(long interval)
    {
        this.interval = interval;
    }

    public void update()
    {
        // Example: interval 1000 and 300 ms since the last tick gives elapsed 300 and remaining
        // 700.
        if (lastTick > 0L)
        {
            elapsed = SystemClock.elapsedRealtime() - lastTick;
            remaining = interval - elapsed;
        }
        else
        {
            remaining = 0L;
        }
        if (remaining < 0L) remaining = 0L;
        if (remaining > interval) remaining = interval;
        lastTick = SystemClock.elapsedRealtime();
    }

    public long getElapsed()
    {
        return elapsed;
    }

    public long getRemaining()
    {
        return remaining;
    }

    public void reset()
    {
        elapsed = 0L;
        lastTick = 0L;
        remaining = 0L;
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }
}
