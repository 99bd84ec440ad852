package app.androidx;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packages a boost must never stop: the system's key processes, the home screens and the
 * keyboard, this app, and the apps stopped in the last 90 seconds (they are reported as running
 * until the system has reaped them).
 */
public final class ProtectedProcesses {
    static final long RECENT_KILL_WINDOW = 90000L;
    private static final String[] SYSTEM_PACKAGES = {
            "android", "system", "com.android.systemui", "com.android.phone", "com.android.settings",
    };
    private static final String[] SYSTEM_KEYWORDS = {"launcher", "inputmethod"};

    private static Context context;
    private static final Set<String> packages = new HashSet<>();
    private static final Map<String, Long> killTimes = new ConcurrentHashMap<>();

    private ProtectedProcesses() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        init();
    }

    /**
     * Reads the home screens and the keyboard again, since the user may have changed them.
     */
    public static synchronized void init() {
        packages.clear();
        for (String pkg : SYSTEM_PACKAGES) {
            packages.add(pkg);
        }
        if (context == null) {
            return;
        }
        packages.add(context.getPackageName());
        packages.addAll(AppInfoUtils.getHomePackageNames(context));
        String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (!TextUtils.isEmpty(ime)) {
            packages.add(ime.split("/")[0]);
        }
    }

    public static synchronized boolean isProtected(String packageName) {
        return packages.contains(packageName);
    }

    /**
     * True when the package was stopped less than 90 s before {@code now} (elapsed realtime).
     */
    public static boolean isProtected(String packageName, long now) {
        Long time = killTimes.get(packageName);
        return time != null && now - time < RECENT_KILL_WINDOW;
    }

    /**
     * Fuzzy check for system apps whose name marks them as part of the system's shell.
     */
    public static boolean isProtected(String packageName, boolean sysApp) {
        if (!sysApp) {
            return false;
        }
        String name = packageName.toLowerCase();
        for (String keyword : SYSTEM_KEYWORDS) {
            if (name.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records that the package has just been stopped.
     */
    public static void add(String packageName) {
        killTimes.put(packageName, SystemClock.elapsedRealtime());
    }
}
