/*
 * Stand-in for the periodic-task service of the private "techteam common" library, which no
 * registry serves. It runs the given task on a background thread when started, and again each
 * time it is started with force.
 */
package com.techteam.common.schedule;

import android.content.Context;

public class ScheduleService {
    private static boolean started;

    public static synchronized void start(Context context, boolean force, Runnable task) {
        if (started && !force) {
            return;
        }
        started = true;
        new Thread(task, "ScheduleService").start();
    }
}
