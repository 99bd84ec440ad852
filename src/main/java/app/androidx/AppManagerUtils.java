/*
 * An empty final class with no fields or methods.
 */
package app.androidx;

public final class AppManagerUtils {
}
