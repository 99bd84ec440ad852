/*
 * Extends Future with an execute method taking a Runnable and Executor.
 */
package app.androidx;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture<V> extends Future<V> {

    void execute(Runnable command, Executor executor);
}
