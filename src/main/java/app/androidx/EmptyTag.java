/*
 * Declares an empty final class with no state or behavior of its own.
 */
package app.androidx;

public final class EmptyTag {}
