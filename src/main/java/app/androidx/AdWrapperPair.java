package app.androidx;

/**
 * Posted by AdWrapper when an ad was clicked.
 */
public final class AdWrapperPair {
    public final int adId;
    public final AdWrapper adWrapper;

    public AdWrapperPair(int adId, AdWrapper adWrapper) {
        this.adId = adId;
        this.adWrapper = adWrapper;
    }
}
