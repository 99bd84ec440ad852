package app.androidx;

/**
 * Posted when the clean button starts a clean.
 */
public final class CleanButtonClickEvent {
}
