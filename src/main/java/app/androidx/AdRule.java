package app.androidx;

/**
 * A named slot's rule. The default rule, made from a name alone, has no delay and no interval.
 */
public final class AdRule {
    private String name;
    private long initialDelay;
    private long showInterval;
    private long maxDailyShows = -1;
    private boolean limited;

    public AdRule(String name) {
        this.name = name;
    }

    public AdRule(int initialDelay, int showInterval, int maxDailyShows, boolean limited) {
        this.initialDelay = initialDelay;
        this.showInterval = showInterval;
        this.maxDailyShows = maxDailyShows;
        this.limited = limited;
    }

    public long getShowInterval() {
        return showInterval;
    }

    public long getInitialDelay() {
        return initialDelay;
    }
}
