/*
 * An empty event with no data; ApkManagerFragment posts one on the default EventBus in onCreate.
 */
package app.androidx;

public final class ListRefreshEvent {
}
