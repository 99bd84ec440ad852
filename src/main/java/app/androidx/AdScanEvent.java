package app.androidx;

/**
 * Asks ScanResultHolder to load the known ad paths.
 */
public final class AdScanEvent {
}
