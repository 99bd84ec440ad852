package app.androidx;

/**
 * Posted after the boost result screen has been opened.
 */
public final class BoostLaunchedEvent {
}
