package app.androidx;

/**
 * Posted when the network connectivity changed.
 */
public final class NetworkChangedEvent {
}
