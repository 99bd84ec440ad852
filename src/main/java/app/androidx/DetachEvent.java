package app.androidx;

/**
 * Posted when the boosting page leaves its activity.
 */
public final class DetachEvent {
}
