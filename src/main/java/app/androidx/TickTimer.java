package app.androidx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A tick timer, calculating elapsed and remaining time in between tick
 * intervals. Ticks are scheduled through a handler, while elapsed time is
 * measured with SystemClock, so it does not respond to wall clock changes
 */
public final class TickTimer
{
    private static final int WHAT_TICK = 1;

    public interface TickListener
    {
        void onTick(long elapsed);
    }

    private final Handler handler;

    private final ElapsedTimer clock; // clock
    private final List<TickListener> listeners; // Listeners
    private final List<TickListener> pending; // snapshot of listeners while dispatching
    private final Object lock;
    /**
     * Volatile because start() and stop() may run on a thread other than the handler's looper.
     */
    private volatile boolean paused = true;
    /**
     * Incremented on each start(); ticks carry it in arg1 so a chain from an earlier start ends.
     */
    private volatile int generation;

    public TickTimer(Looper looper, long interval)
    {
        this.listeners = new ArrayList<TickListener>();
        this.pending = new ArrayList<TickListener>();
        this.lock = new Object();
        this.clock = new ElapsedTimer(interval);
        this.handler = new TickHandler(looper);
    }

    /**
     * Ignored while already running; otherwise resets the clock so the first tick reports 0
     * elapsed.
     */
    public final void start()
    {
        if (!paused) return;

        paused = false;
        synchronized (lock)
        {
            clock.reset();
        }
        // The first tick runs without delay; its remaining is 0, so the second tick follows at
        // once.
        handler.sendMessage(handler.obtainMessage(WHAT_TICK, ++generation, 0));
    }

    public final void stop()
    {
        if (paused) return;

        paused = true;
        // Removes queued ticks; one already being handled is stopped by the paused check in
        // handleMessage.
        handler.removeMessages(WHAT_TICK);
    }

    /**
     * Null and already registered listeners are ignored, so each listener gets one call per tick.
     */
    public void addListener(TickListener listener)
    {
        if (listener == null) return;

        synchronized (lock)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(TickListener listener)
    {
        if (listener == null) return;

        synchronized (lock)
        {
            if (listeners.contains(listener))
            {
                listeners.remove(listener);
            }
        }
    }

    public void setInterval(long interval)
    {
        clock.setInterval(interval);
    }

    private void dispatchTick(long elapsed)
    {
        // Runs under lock; listeners are iterated from this copy so a listener may remove itself
        // in onTick without breaking the loop.
        pending.addAll(listeners);
        for (TickListener listener : pending)
        {
            listener.onTick(elapsed);
        }
        pending.clear();
    }

    final class TickHandler extends Handler
    {
        public TickHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message message)
        {
            // Ends the chain; no further tick is posted once paused or started again.
            if (paused || message.arg1 != generation) return;

            long delay;
            synchronized (lock)
            {
                clock.update();
                long elapsed = clock.getElapsed();
                dispatchTick(elapsed);
                // Next delay is interval minus the time since the previous tick, clamped to [0,
                // interval].
                delay = clock.getRemaining();
            }

            sendMessageDelayed(obtainMessage(WHAT_TICK, message.arg1, 0), delay);
        }

    }
}
