package app.androidx;

/**
 * Asks the running-apps list to scan again.
 */
public final class RefreshAppsEvent {
}
