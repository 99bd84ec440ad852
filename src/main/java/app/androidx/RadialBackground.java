/*
 * Fills the layer with a two-colour radial gradient, colour A at the centre fading to colour B at
 * the rim. The centre and radius are recomputed on each size change.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class RadialBackground extends AnimLayer {
    private final ShapeDrawable background = new ShapeDrawable(new RectShape());
    private int[] gradientColors = new int[2];

    public RadialBackground(AnimScene scene, int gradientColorA, int gradientColorB) {
        super(scene);
        gradientColors[0] = gradientColorA;
        gradientColors[1] = gradientColorB;
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        background.setBounds(0, 0, width, height);

        int centerX = width / 2;
        float centerY = ScaleUtil.scaleByHeight(800, height);

        // The radius is half the height, so 960 for a 1920 high layer. The null positions spread
        // the two colours evenly from centre to rim, and CLAMP paints colour B beyond the radius.
        final RadialGradient gradient = new RadialGradient(centerX, centerY, height / 2,
                gradientColors, null, Shader.TileMode.CLAMP);
        background.getPaint().setShader(gradient);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, long millis, long elapsed) {
        background.draw(canvas);
    }
}
