/*
 * Extends AppInfo with per-process data: primary and secondary pid lists, a process name, several
 * flags, a memory figure and a list of service components.
 */
package app.androidx;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class RunningAppInfo extends AppInfo {
    public ArrayList<Integer> pids = new ArrayList<>();
    public String processName;
    public boolean isIgnored;
    public boolean isLaunchable;

    public ArrayList<Integer> secondaryPids = new ArrayList<>();
    public boolean isForeground;

    public long memory = -1;//-1代表不存在该内存信息
    /**
     * The list reference is final and is never replaced; it is only filled.
     */
    public final List<ComponentName> services = new ArrayList<ComponentName>();

    /**
     * True as soon as at least one service component has been added to services.
     */
    public boolean hasRunningServices() {
        return services.size() > 0;
    }

    @Override
    public String toString() {
        return "RunningAppModle [mPids=" + pids + ", mProcessName=" + processName + ", mMemory=" + memory +
                ", mIsForeground=" + isForeground + ", mIsLaunchableApp=" + isLaunchable + ", mIsIgnore=" + isIgnored +
                ", hasRunningServices=" + hasRunningServices() + "]";
    }
}
