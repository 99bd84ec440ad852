/*
 * Wraps one item, given at construction, and exposes it through a getter only.
 */
package app.androidx;

public final class ItemWrapper {
    private RunningAppInfo wrapped;

    public ItemWrapper(RunningAppInfo wrapped) {
        this.wrapped = wrapped;
    }

    public RunningAppInfo getWrapped() {
        return wrapped;
    }
}
