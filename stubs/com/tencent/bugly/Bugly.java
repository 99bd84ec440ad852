/*
 * Stand-in for Tencent Bugly's crash-report SDK entry point (com.tencent.bugly.Bugly), which no
 * public registry serves. It keeps what the app hands it so the start can run; it reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Bugly {
    public static final Map<String, String> userData = new HashMap<>();
    public static String appId;
    public static String appChannel;
    /** The application context handed to init; Beta answers the user through it. */
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.appId = appId;
        applicationContext = context.getApplicationContext();
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
