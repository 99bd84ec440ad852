package app.androidx;

/**
 * Whether an ad may be shown now.
 */
public interface Condition {
    boolean isSatisfied();
}
