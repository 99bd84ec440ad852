package app.androidx;

/**
 * The listener of a page that has no host presenter yet: every callback does nothing.
 */
public class DefaultFragmentListener extends ActivityPresenter {
    public DefaultFragmentListener() {
        super(null);
    }
}
