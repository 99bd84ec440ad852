package app.androidx;

/**
 * Makes the controller of a slot when the slot is loaded.
 */
public final class AdProvider {
    public interface AdProviderFactory<T> {
        T create();
    }
}
