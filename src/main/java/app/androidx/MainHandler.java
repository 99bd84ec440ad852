package app.androidx;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler of the main thread that the app posts to.
 */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
