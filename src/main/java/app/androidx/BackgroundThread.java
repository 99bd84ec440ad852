package app.androidx;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared worker thread for short background jobs such as database writes.
 */
public final class BackgroundThread {
    private static Handler handler;

    private BackgroundThread() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
