package app.androidx;

/**
 * A named slot's rule. The default rule, made from a name alone, has no delay and no interval.
 */
public final class AdRule {
    private long initialDelay;
    private long showInterval;

    public AdRule(String name) {
    }

    public AdRule(int initialDelay, int showInterval, int maxDailyShows, boolean limited) {
        this.initialDelay = initialDelay;
        this.showInterval = showInterval;
    }

    public long getShowInterval() {
        return showInterval;
    }

    public long getInitialDelay() {
        return initialDelay;
    }
}
