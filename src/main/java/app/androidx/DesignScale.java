package app.androidx;

/**
 * Positions taken from the 1080 x 1920 design, scaled to the actual size.
 */
public final class DesignScale {
    private static final int DESIGN_WIDTH = 1080;
    private static final int DESIGN_HEIGHT = 1920;

    public static int scaleWidth(int design, int width) {
        return design * width / DESIGN_WIDTH;
    }

    public static int scaleHeight(int design, int height) {
        return design * height / DESIGN_HEIGHT;
    }
}
