/*
 * Wraps android.util.Log behind one static switch, loggingEnabled, and can copy the device log
 * into a shared buffer on a background thread. Each level method passes a fixed Android priority
 * (2 for verbose up to 6 for error) to isEnabled, which checks only the switch and that the number
 * is positive, so there is no per-level threshold. startLogging sets logcatRunning and starts a
 * thread that runs readLogcat into logBuffer. stopLogging clears that flag and drops the buffer.
 * The autoCaller variants add a stack frame to the message before logging.
 */
package app.androidx;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class DebugLog {
    /**
     * Starts false, so every level method and println stay silent until some code sets it to true;
     * isLoggable does not consult it.
     */
    public static boolean loggingEnabled;
    /**
     * Volatile because the reader thread polls it while another thread clears it in stopLogging;
     * without that the loop could keep running on a stale true.
     */
    public static volatile boolean logcatRunning;
    private static final int MAX_LOG_LINES = 100;
    private static final int NO_LOG_LEVEL = 0;
    /**
     * StringBuffer methods are synchronized, so appends from the logcat thread do not interleave
     * with other access; stopLogging sets this to null.
     */
    public static StringBuffer logBuffer = new StringBuffer();

    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    private static boolean isEnabled(final int level) {
        return loggingEnabled && level > 0;
    }

    public static final int println(final int priority, final String tag, final String msg) {
        // Returns Log.println's result when enabled, otherwise -1; for example priority 0 gives -1
        // even with loggingEnabled true.
        return isEnabled(priority) ? Log.println(priority, tag, msg) : -1;
    }

    public static final String stackTraceOf(final Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static final void verbose(final String tag, final String msg) {
        if (isEnabled(2)) {
            Log.v(tag, msg);
        }
    }

    public static final void verbose(final String tag, final String msg, final boolean autoCaller) {
        if (isEnabled(2)) {
            Log.v(tag, autoCaller ? withCallerLocation(msg) : msg);
        }
    }

    public static final void verbose(final String tag, final String msg, final Throwable tr) {
        if (isEnabled(2)) {
            Log.v(tag, msg, tr);
        }
    }

    public static final void debug(final String msg) {
        if (isEnabled(3)) {
            Log.d("Debug", msg);
        }
    }

    public static final void debug(final String tag, final String msg) {
        if (isEnabled(3)) {
            Log.d(tag, msg);
        }
    }

    public static final void debug(final String tag, final String msg, final Throwable tr) {
        if (isEnabled(3)) {
            Log.d(tag, msg, tr);
        }
    }

    public static final void debug(final String tag, final String msg, final boolean autoCaller) {
        if (isEnabled(3)) {
            Log.d(tag, autoCaller ? withCallerLocation(msg) : msg);
        }
    }

    public static final void info(final String tag, final String msg) {
        if (isEnabled(4)) {
            Log.i(tag, msg);
        }
    }

    public static final void info(final String tag, final String msg, final Throwable tr) {
        if (isEnabled(4)) {
            Log.i(tag, msg, tr);
        }
    }

    public static final void info(final String tag, final String msg, final boolean autoCaller) {
        if (isEnabled(4)) {
            Log.i(tag, autoCaller ? withCallerLocation(msg) : msg);
        }
    }

    public static final void warn(final String tag, final String msg) {
        if (isEnabled(5)) {
            Log.w(tag, msg);
        }
    }

    public static final void warn(final String tag, final String msg, final boolean autoCaller) {
        if (isEnabled(5)) {
            Log.w(tag, autoCaller ? withCallerLocation(msg) : msg);
        }
    }

    public static final void warn(final String tag, final String msg, final Throwable tr) {
        if (isEnabled(5)) {
            Log.w(tag, msg, tr);
        }
    }

    public static final void error(final String msg) {
        if (isEnabled(6)) {
            Log.e("Debug", msg);
        }
    }

    public static final void error(final String tag, final String msg) {
        if (isEnabled(6)) {
            Log.e(tag, msg);
        }
    }

    public static final void error(final String tag, final String msg, final boolean autoCaller) {
        if (isEnabled(6)) {
            Log.e(tag, autoCaller ? withCallerLocation(msg) : msg);
        }
    }

    public static final void error(final String tag, final String msg, final Throwable tr) {
        if (isEnabled(6)) {
            Log.e(tag, msg, tr);
        }
    }

    // Appends the caller's stack frame to the message
    private static final String withCallerLocation(final String msg) {
        // If index 4 is past the end of the stack, the exception is swallowed and only the
        // brackets are added, so "load" becomes "load[]".
        String out = msg + '[';
        try {
            out = out + Thread.currentThread().getStackTrace()[4].toString();
        } catch (final Exception e) {
        }
        return out + ']';
    }

    /**
     * 读取日志
     *
     * @param logbuf 读取到的日志保存变量，供导出使用
     */
    public static void readLogcat(StringBuffer logbuf) {
        try {
            ArrayList<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat");
            commandLine.add("-v");
            commandLine.add("time");
            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 24 * 1024);
            String str;
            // The flag is tested only after readLine returns, so a stop takes effect when the next
            // log line arrives; each line is ended with a carriage return, not a newline.
            while ((str = reader.readLine()) != null && DebugLog.logcatRunning) {
                logbuf.append(str).append('\r');
            }
            process.destroy();
            reader.close();
        } catch (final Exception e) {
            // Exceptions and other Throwables both go to Logger2.handleException, so a failed exec
            // or read ends the method without propagating.
            Logger2.handleException(e);
        } catch (final Throwable e) {
            Logger2.handleException(e);
        }
    }

    public static void startLogging() {
        Thread th = new Thread("write_log") {
            @Override
            public void run() {
                // Does nothing here, since the thread was built without a Runnable; logBuffer is
                // read when run executes, not when startLogging is called.
                super.run();
                DebugLog.readLogcat(DebugLog.logBuffer);
            }
        };
        // Set before start so the loop's first test already sees true.
        DebugLog.logcatRunning = true;
        // 8 lies between Thread.NORM_PRIORITY (5) and MAX_PRIORITY (10).
        th.setPriority(8);
        th.start();
    }

    public static void stopLogging() {
        DebugLog.logcatRunning = false;
        // The reader keeps the reference it received as a parameter, so it may append to the old
        // buffer until it sees the cleared flag.
        logBuffer = null;
    }

    public static void debugException(final String prefix, final Exception e) {
        // A null prefix becomes the tag "Debug"; the trace is logged at debug level, so nothing
        // appears while logging is off.
        debug(prefix == null ? "Debug" : prefix, Log.getStackTraceString(e));
    }
}
