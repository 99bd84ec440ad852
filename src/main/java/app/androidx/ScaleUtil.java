/*
 * Scales a coordinate from a 1080 x 1920 design to the screen using float math, then truncates;
 * scaleByHeight(800, 960) gives 400.
 */
package app.androidx;

public final class ScaleUtil {
    private static final int designWidth = 1080;
    private static final int designHeight = 1920;

    public static int scaleByWidth(int srcPos, int screenWidth) {
        return (int) (srcPos * 1.0f * screenWidth / designWidth);
    }

    public static int scaleByHeight(int srcPos, int screenHeight) {
        return (int) (srcPos * 1.0f * screenHeight / designHeight);
    }
}
