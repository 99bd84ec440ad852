package app.androidx;

import androidx.annotation.Nullable;

/**
 * Hands each event to the current state. Events sent while no state is set are dropped.
 */
public final class StateMachine {
    @Nullable
    private State state;

    public void setState(@Nullable State state) {
        this.state = state;
    }

    @Nullable
    public State getState() {
        return state;
    }

    public void sendEvent(@StateDef int event) {
        if (state != null) {
            state.onEvent(event);
        }
    }
}
