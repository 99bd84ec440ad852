package app.androidx;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Turns an app's process ids into the int[] that ActivityManager takes, and formats sizes.
 */
public final class ProcessIdCollector {
    private ProcessIdCollector() {
    }

    public static int[] collectPids(List<Integer> pids) {
        int[] result = new int[pids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = pids.get(i);
        }
        return result;
    }

    public static int[] toArray(List<Integer> pids) {
        return collectPids(pids);
    }

    /**
     * Bytes with the largest unit that keeps the number at 1 or more, e.g. 1536 with "####.##"
     * gives "1.5KB".
     */
    public static String formatSize(long bytes, String pattern) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat(pattern).format(size) + units[unit];
    }
}
