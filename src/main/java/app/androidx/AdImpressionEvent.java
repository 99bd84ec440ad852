package app.androidx;

/**
 * Posted by AdWrapper when an ad was shown.
 */
public final class AdImpressionEvent {
    public final int adId;
    public final AdWrapper adWrapper;

    public AdImpressionEvent(int adId, AdWrapper adWrapper) {
        this.adId = adId;
        this.adWrapper = adWrapper;
    }
}
