/*
 * Supplies a fresh instance whenever ObjectPool has none stored to hand out.
 */
package app.androidx;

public interface ObjectFactory<T> {
    T create();
}
