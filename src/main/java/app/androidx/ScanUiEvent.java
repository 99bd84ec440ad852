package app.androidx;

/**
 * Screen-side scan notice for ScanResultHolder.
 */
public final class ScanUiEvent {
}
