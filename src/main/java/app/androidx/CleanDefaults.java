package app.androidx;

import java.util.EnumSet;
import java.util.Set;

/**
 * Scan state of the clean screen, posted as an event whenever a category finishes scanning or the
 * clean ends.
 */
public enum CleanDefaults {
    STATE;

    private static final Set<CleanCategory> expected = EnumSet.noneOf(CleanCategory.class);
    private static final Set<CleanCategory> scanned = EnumSet.noneOf(CleanCategory.class);
    private static boolean cleanDone;

    /**
     * A category's group starts checked, and its wheel full, once its scan is done.
     */
    public static boolean isDefaultChecked(CleanCategory category) {
        synchronized (scanned) {
            return scanned.contains(category);
        }
    }

    public static boolean isScanFinished() {
        synchronized (scanned) {
            return !expected.isEmpty() && scanned.containsAll(expected);
        }
    }

    public static boolean isCleanDone() {
        return cleanDone;
    }

    static void setCleanDone(boolean done) {
        cleanDone = done;
    }

    static void expect(Set<CleanCategory> categories) {
        synchronized (scanned) {
            expected.clear();
            expected.addAll(categories);
            scanned.clear();
        }
        cleanDone = false;
    }

    static void setScanned(CleanCategory category) {
        synchronized (scanned) {
            scanned.add(category);
        }
    }

    public static void reset() {
        synchronized (scanned) {
            expected.clear();
            scanned.clear();
        }
        cleanDone = false;
    }
}
