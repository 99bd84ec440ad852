/*
 * Builds a package-to-pids map in two passes over ActivityManager: each running process adds its
 * pid under every package it hosts, then each running service with a live pid adds its pid under
 * the service's package. addPid keeps one list per package and skips repeated pids, so a process
 * seen in both passes is listed once.
 */
package app.androidx;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each package with a live process to its process ids, from the running processes and the
 * running services the system lets this app see.
 */
public final class ProcessPidIndex {
    private ProcessPidIndex() {
    }

    public static Map<String, List<Integer>> getPidMap(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Map<String, List<Integer>> map = new HashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    addPid(map, pkg, process.pid);
                }
            }
        }
        // Integer.MAX_VALUE asks for every service the system will report rather than a capped
        // number.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // A service whose process is not running reports pid 0, so only positive pids are
                // added.
                if (service.service != null && service.pid > 0) {
                    addPid(map, service.service.getPackageName(), service.pid);
                }
            }
        }
        return map;
    }

    private static void addPid(Map<String, List<Integer>> map, String pkg, int pid) {
        List<Integer> pids = map.get(pkg);
        if (pids == null) {
            pids = new ArrayList<>();
            map.put(pkg, pids);
        }
        // Example: pid 1234 hosting com.a and later reported as a service of com.a leaves com.a
        // mapped to [1234].
        if (!pids.contains(pid)) {
            pids.add(pid);
        }
    }
}
