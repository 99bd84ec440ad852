package app.androidx;

/**
 * Tells the running-apps list that the set of apps changed, so it scans again.
 */
public final class AppListChangedEvent {
}
