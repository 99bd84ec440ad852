/*
 * Empty event object that BoostLayer2 posts on EventBus once its particles drain.
 */
package app.androidx;

public final class BoostDoneEvent {
}
