/*
 * Receives completion reports from child scanners; DeepScanController implements it to chain its
 * tasks.
 */
package app.androidx;

public interface ScanListener {
    void onChildFinished(JunkScanner task);

    void onChildStopped(JunkScanner task);
}
