package app.androidx;

/**
 * A named source of ads for a controller.
 */
public interface AdSource {
    String getName();
}
