package app.androidx;

/**
 * Posted when a page of the app manager is shown again.
 */
public final class PageShowEvent {
}
