package app.androidx;

/**
 * What a process initializer receives: the running application, also usable as its Context.
 */
public interface DelegateApplication {
}
