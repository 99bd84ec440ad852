package app.androidx;

/**
 * Asks the running-apps list to boost its selected apps.
 */
public final class StartBoostEvent {
}
