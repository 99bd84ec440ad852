package app.androidx;

/**
 * Posted by AdWrapper when an ad's video played to its end.
 */
public final class AdVideoCompleteEvent {
    public final int adId;
    public final AdWrapper adWrapper;

    public AdVideoCompleteEvent(int adId, AdWrapper adWrapper) {
        this.adId = adId;
        this.adWrapper = adWrapper;
    }
}
