/*
 * Holds one request and builds an Observable from it. withRequest stores the request and returns
 * this for chaining, and execute passes the current request, or null if none was set, to
 * buildObservable.
 */
package app.androidx;

import io.reactivex.Observable;

import androidx.annotation.Nullable;

public abstract class UseCase<R extends UseCase.Request, P> {

    @Nullable
    private R request;

    public R getRequest() {
        return request;
    }

    public UseCase<R, P> withRequest(R r) {
        this.request = r;
        return this;
    }

    public Observable<P> execute() {
        return buildObservable(request);
    }

    protected abstract Observable<P> buildObservable(R r);

    public interface Request {}
}
