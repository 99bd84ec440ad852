package app.androidx;

/**
 * Posted by AdWrapper when an ad was skipped or its countdown ended.
 */
public final class AdSkipEvent {
    public final int adId;
    public final AdWrapper adWrapper;

    public AdSkipEvent(int adId, AdWrapper adWrapper) {
        this.adId = adId;
        this.adWrapper = adWrapper;
    }
}
