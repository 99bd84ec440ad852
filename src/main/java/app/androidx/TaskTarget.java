package app.androidx;

/**
 * What a TaskStep is executed on.
 */
public interface TaskTarget {
}
