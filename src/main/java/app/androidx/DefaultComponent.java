package app.androidx;

/**
 * Starts a process by handing the application to its initializer.
 */
public class DefaultComponent implements AppComponent {
    private final DelegateInitializer initializer;

    public DefaultComponent(DelegateInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onCreate(DelegateApplication application) {
        initializer.create(application);
    }
}
