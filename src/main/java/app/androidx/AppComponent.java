package app.androidx;

/**
 * The per-process part of the application's start.
 */
public interface AppComponent {
    void onCreate(DelegateApplication application);
}
