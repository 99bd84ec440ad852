package app.androidx;

/**
 * Formats a capacity the way it is sold: steps of the given base (1000 for storage and RAM
 * sizes), rounded to a whole number, e.g. 8017338368 bytes with base 1000 gives "8GB".
 */
public final class StorageFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long bytes, int base) {
        double value = bytes;
        int unit = 0;
        while (value >= base && unit < UNITS.length - 1) {
            value /= base;
            unit++;
        }
        return Math.round(value) + UNITS[unit];
    }
}
