package app.androidx;

/**
 * Marker for the classes that describe one table of boost.db.
 */
public interface DbContract {
}
