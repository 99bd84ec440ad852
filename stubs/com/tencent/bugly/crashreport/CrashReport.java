/*
 * Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly.crashreport.CrashReport), which
 * no public registry serves. Caught exceptions are kept in memory instead of being uploaded.
 */
package com.tencent.bugly.crashreport;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    public static final List<Throwable> caught = new ArrayList<>();

    public static void postCatchedException(Throwable throwable) {
        caught.add(throwable);
    }
}
