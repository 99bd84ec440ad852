package app.androidx;

/**
 * One state of a StateMachine.
 */
public abstract class State {
    public abstract void onEvent(@StateDef int event);
}
