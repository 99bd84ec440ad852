package app.androidx;

/**
 * Posted by BoostLayer once its sweep has finished.
 */
public final class SweepDoneEvent {
}
