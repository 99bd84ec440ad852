package app.androidx;

/**
 * Ad callbacks, each empty here. AdWrapper uses onAdClicked2 for an impression, onAdShown for a
 * close, onAdClosed2 for a click, onAdExpired for a skip and onAdDestroyed for a finished video.
 */
public class AdEventAdapter {
    public void onAdLoaded(AdWrapper adWrapper) {
    }

    public void onAdClicked2(AdWrapper adWrapper) {
    }

    public void onAdShown(AdWrapper adWrapper) {
    }

    public void onAdClosed2(AdWrapper adWrapper) {
    }

    public void onAdExpired(AdWrapper adWrapper) {
    }

    public void onAdDestroyed(AdWrapper adWrapper) {
    }
}
