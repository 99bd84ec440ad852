package app.androidx;

/**
 * Receives one dispatched event of type T per call.
 */
public interface MainThreadSubscriber<T> {
    /**
     * @param event 分发的事件
     */
    void onEventMainThread(T event);
}
