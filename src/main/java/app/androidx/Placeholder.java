/*
 * Declares an empty final class with no members or behavior.
 */
package app.androidx;

public final class Placeholder {
}
