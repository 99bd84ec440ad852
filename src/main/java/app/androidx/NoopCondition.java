package app.androidx;

public final class NoopCondition {
    public NoopCondition() {
    }

    /**
     * Always returns false, whatever the state.
     */
    public boolean isSatisfied() {
        return false;
    }
}
