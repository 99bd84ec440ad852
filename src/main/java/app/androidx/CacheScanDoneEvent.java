package app.androidx;

/**
 * Posted when AppManager has finished scanning the apps' cache sizes.
 */
public final class CacheScanDoneEvent {
}
