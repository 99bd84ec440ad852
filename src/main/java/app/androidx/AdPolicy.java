package app.androidx;

/**
 * A slot's show rules; -1 means no cap.
 */
public interface AdPolicy {
    long getShowInterval();

    long getInitialDelay();

    long getInstallTime();

    String getName();

    long getMaxDailyShows();

    long getMaxHourlyShows();

    long getMaxDailyClicks();

    boolean isLimited();
}
