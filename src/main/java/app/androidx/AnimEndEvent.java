/*
 * Empty marker event; SweepEffectItem posts one on EventBus when its sweep animation ends.
 */
package app.androidx;

public final class AnimEndEvent {

    public AnimEndEvent() {
    }
}
