package app.androidx;

/**
 * Asks the clean screen to close.
 */
public final class CleanExitEvent {
}
