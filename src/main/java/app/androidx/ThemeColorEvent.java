package app.androidx;

/**
 * Tells the screens that the accent colour changed.
 */
public final class ThemeColorEvent {
}
