package app.androidx;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Reads the running processes that the system lets this app see.
 */
public final class ProcessInfoProvider {

    /**
     * The foreground process, with its packages as args; null when none is visible.
     */
    public static ProcessInfo getHeadProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    ProcessInfo info = new ProcessInfo();
                    info.setName(process.processName);
                    info.setPid(process.pid);
                    info.setUid(process.uid);
                    info.setArgs(process.pkgList);
                    return info;
                }
            }
        }
        return null;
    }
}
