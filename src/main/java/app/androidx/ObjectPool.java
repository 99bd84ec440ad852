/*
 * Reuses objects up to a fixed count. acquire takes the oldest stored item or, if there is none,
 * asks the factory for a new one. release stores an item unless the pool is full or already holds
 * it.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class ObjectPool<T> {
    private ObjectFactory<T> factory;
    private final List<T> pool;
    private final int maxSize;

    public ObjectPool(ObjectFactory<T> factory, int poolSize) {
        this.factory = factory;
        maxSize = poolSize;
        pool = new ArrayList<T>(maxSize);
    }

    public T acquire() {
        T value = null;

        synchronized (pool) {
            if (pool.size() > 0) {
                value = pool.remove(0);
            }
        }
        if (value == null) {
            // The factory runs outside the lock, so a slow create does not hold up other callers
            // of acquire or release.
            value = factory.create();
        }
        return value;
    }

    public void release(T item) {
        synchronized (pool) {
            if ((pool.size() < maxSize) && !pool.contains(item)) {
                pool.add(item);
            }
        }
    }
}
