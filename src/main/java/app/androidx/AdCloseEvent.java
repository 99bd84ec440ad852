package app.androidx;

/**
 * Posted by AdWrapper when an ad was closed.
 */
public final class AdCloseEvent {
    public final int adId;
    public final AdWrapper adWrapper;

    public AdCloseEvent(int adId, AdWrapper adWrapper) {
        this.adId = adId;
        this.adWrapper = adWrapper;
    }
}
