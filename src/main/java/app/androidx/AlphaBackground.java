package app.androidx;

/**
 * A view whose background colour fades with its own alpha value.
 */
public interface AlphaBackground {
}
