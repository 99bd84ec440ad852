/*
 * Single eagerly created instance; the private constructor prevents creating any others.
 */
package app.androidx;

public final class SharedHolder {
    public static final SharedHolder instance = new SharedHolder();

    private SharedHolder() {
    }
}
