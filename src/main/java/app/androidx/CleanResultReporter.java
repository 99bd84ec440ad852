package app.androidx;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of a junk scan to the analytics.
 */
public final class CleanResultReporter {

    public static void report(Activity activity, int type) {
        Map<String, String> data = new HashMap<>();
        data.put("type", String.valueOf(type));
        data.put("size", FileSizeFormatter.formatSize(StatEvents.getTotalSize()).toDisplayString());
        AnalyticsReporter.reportEventWithParams("laji_scan_result", data);
    }
}
