/*
 * Condition implementation whose isSatisfied always returns false.
 */
package app.androidx;

public final class NoopCondition implements Condition {
    public NoopCondition() {
    }

    public boolean isSatisfied() {
        return false;
    }
}
