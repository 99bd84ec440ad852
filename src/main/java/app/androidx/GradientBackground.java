/*
 * Fills the whole layer with a two-colour vertical linear gradient. The gradient is rebuilt on
 * every size change so its bounds and shader match the current size.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class GradientBackground extends AnimLayer {
    private final ShapeDrawable background = new ShapeDrawable(new RectShape());
    private int[] gradientColors = new int[2];

    public GradientBackground(AnimScene scene, int gradientColorA, int gradientColorB) {
        super(scene);
        gradientColors[0] = gradientColorA;
        gradientColors[1] = gradientColorB;
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        background.setBounds(0, 0, width, height);
        // The gradient runs down the centre line from colour A at y 0 to colour B at the bottom,
        // and CLAMP keeps the end colours beyond that span. For a 400 by 800 layer it runs from
        // (200, 0) to (200, 800).
        LinearGradient gradient = new LinearGradient(width / 2, 0, width / 2, height,
                gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP);
        background.getPaint().setShader(gradient);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, long millis, long elapsed) {
        background.draw(canvas);
    }

}
