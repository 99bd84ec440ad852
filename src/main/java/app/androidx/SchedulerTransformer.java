package app.androidx;

public final class SchedulerTransformer<T> implements AdObservableTransformer<T, T> {

    public static <T> SchedulerTransformer<T> create() {
        return new SchedulerTransformer<>();
    }

    @Override
    public AdObservableSource<T> transform(AdObservable<T> upstream) {
        // Subscribing and disposing run on the io scheduler, and results are delivered on the main
        // thread.
        return upstream
                .subscribeOn(SchedulerProvider.io())
                .unsubscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread());
    }
}
