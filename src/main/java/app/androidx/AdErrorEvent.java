package app.androidx;

/**
 * Posted when a slot's ad failed to load.
 */
public final class AdErrorEvent {
    public final int adId;
    public final String errorMessage;

    public AdErrorEvent(int adId, String errorMessage) {
        this.adId = adId;
        this.errorMessage = errorMessage;
    }
}
