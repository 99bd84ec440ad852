package app.androidx;

/**
 * Posted by MemoryMonitor when the used share of memory has moved noticeably.
 */
public final class MemoryUpdateEvent {
    private final float usedRatio;
    private final int usedPercent;

    public MemoryUpdateEvent(float usedRatio, int usedPercent) {
        this.usedRatio = usedRatio;
        this.usedPercent = usedPercent;
    }

    public float getUsedRatio() {
        return usedRatio;
    }

    public int getUsedPercent() {
        return usedPercent;
    }
}
