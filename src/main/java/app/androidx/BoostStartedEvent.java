package app.androidx;

/**
 * Posted when the user starts a boost from the running-apps list.
 */
public final class BoostStartedEvent {
}
