package app.androidx;

/**
 * Asks the boosting page to end its animation and close.
 */
public final class ShowResultEvent {
}
