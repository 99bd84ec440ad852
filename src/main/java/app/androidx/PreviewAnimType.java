package app.androidx;

/**
 * How MediaPreviewBuilder opens its preview; without one it just appears.
 */
public enum PreviewAnimType {
    /** Grows from the view that was tapped. */
    ZOOM
}
