package app.androidx;

/**
 * Asks MemoryMonitor to read the memory figures again.
 */
public final class MemoryRefreshEvent {
}
