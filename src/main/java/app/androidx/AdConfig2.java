package app.androidx;

/**
 * AdConfig under the name the splash screen uses.
 */
public final class AdConfig2 {
    public static AdConfig getInstance() {
        return AdConfig.getInstance();
    }
}
