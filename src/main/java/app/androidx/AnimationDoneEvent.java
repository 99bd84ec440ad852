/*
 * Empty event object that ReleaseTextLayer posts on EventBus when its reveal ends.
 */
package app.androidx;

public final class AnimationDoneEvent {
}
