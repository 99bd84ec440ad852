package app.androidx;

/**
 * Posted when AppManager has loaded the installed apps and their labels.
 */
public final class AppsLoadedEvent {
}
