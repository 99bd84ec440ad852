package app.androidx;

/**
 * Posted when a slot has an ad; preloaded when it was already kept before the call.
 */
public final class AdSuccessEvent {
    public final int adId;
    public final boolean preloaded;

    public AdSuccessEvent(int adId, boolean preloaded) {
        this.adId = adId;
        this.preloaded = preloaded;
    }
}
