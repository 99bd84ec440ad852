package app.androidx;

/**
 * Posted when a slot's ad is requested.
 */
public final class AdRequestEvent {
    public final int adId;

    public AdRequestEvent(int adId) {
        this.adId = adId;
    }
}
