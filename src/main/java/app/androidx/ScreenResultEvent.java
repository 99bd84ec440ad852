package app.androidx;

/**
 * Tells the boost done panel that a result screen covers it, so its button hides.
 */
public final class ScreenResultEvent {
}
