/*
 * Gives every ad callback a default that does nothing, each taking the AdWrapper concerned, so a
 * subclass overrides only the events it needs.
 */
package app.androidx;

/**
 * Ad callbacks, each empty here; AdWrapper overrides them.
 */
public class AdEventAdapter {
    public void onAdLoaded(AdWrapper adWrapper) {
    }

    public void onAdImpression(AdWrapper adWrapper) {
    }

    public void onAdClosed(AdWrapper adWrapper) {
    }

    public void onAdClick(AdWrapper adWrapper) {
    }

    public void onAdSkip(AdWrapper adWrapper) {
    }

    public void onVideoComplete(AdWrapper adWrapper) {
    }
}
