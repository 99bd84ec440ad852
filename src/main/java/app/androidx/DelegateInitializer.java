package app.androidx;

/**
 * The start work of one kind of process. The chained initializer, when given, runs first.
 */
public abstract class DelegateInitializer {
    private final DelegateInitializer next;

    protected DelegateInitializer(DelegateInitializer next) {
        this.next = next;
    }

    final void create(DelegateApplication application) {
        if (next != null) {
            next.create(application);
        }
        onAppCreate(application);
    }

    protected abstract void onAppCreate(DelegateApplication application);
}
