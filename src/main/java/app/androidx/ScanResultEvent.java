package app.androidx;

/**
 * Sticky event that hands a scanned group, the object itself, to WxResultActivity.
 */
public final class ScanResultEvent {
    private final ScanGroup group;

    public ScanResultEvent(ScanGroup group) {
        this.group = group;
    }

    public ScanGroup getGroup() {
        return group;
    }
}
