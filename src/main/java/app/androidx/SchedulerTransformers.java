package app.androidx;

public final class SchedulerTransformers {
    public static <T> AdObservableTransformer<T, T> applySchedulers() {
        // Subscribes and unsubscribes on io; results arrive on the main thread.
        return upstream -> upstream.subscribeOn(SchedulerProvider.io()).unsubscribeOn(SchedulerProvider.io()).observeOn(MainScheduler.mainThread());
    }
}
