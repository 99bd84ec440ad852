package app.androidx;

/**
 * Posted once LauncherModel has loaded every part.
 */
public final class LauncherLoadedEvent {
}
