/*
 * Chooses at startup which component runs in the current process. A process whose name equals the
 * package name gets the legacy component, and any other process gets the data component. The two
 * logging flags are set from the debug switch before the component starts.
 */
package app.androidx;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Application base: the app's own process runs the legacy (full) component, any other process
 * of the app the data component.
 */
public abstract class BaseApplication extends Application implements DelegateApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The flags are set before component.onCreate so that logging inside the component already
        // follows the debug setting.
        DebugLog.loggingEnabled = isDebugEnabled();
        Logger.enabled = isDebugEnabled();
        AppComponent component = getPackageName().equals(currentProcessName())
                ? createLegacyComponent() : createDataComponent();
        component.onCreate(this);
    }

    private String currentProcessName() {
        // From API 28 the platform gives the process name directly. Older versions search the
        // running processes for this pid.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // When no process matches, the package name is returned, so the process is treated as the
        // main one and gets the legacy component.
        return getPackageName();
    }

    protected abstract AppComponent createDataComponent();

    protected abstract AppComponent createLegacyComponent();

    protected abstract boolean isDebugEnabled();
}
