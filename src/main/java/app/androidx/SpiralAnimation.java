/*
 * Moves its target along an inward spiral around a set centre. The distance is 500 divided by the
 * angle travelled, so it shrinks from very large to about 80 at the end. Over the same run the
 * target turns a full 360 degrees, recedes along z and fades out.
 */
package app.androidx;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SpiralAnimation extends Animation {
    public static final int SPIRAL_RADIUS = 500;

    private float startAngle;
    private Camera camera;
    private int centerX;
    private int centerY;

    public SpiralAnimation(float startAngle) {
        this.startAngle = startAngle;
        camera = new Camera();
    }

    public void setCenter(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    protected void applyTransformation(float t, Transformation trnsfrmtn) {
        super.applyTransformation(t, trnsfrmtn);
        // t2 sweeps 0 to 2π radians, and startAngle is added to it in radians. At t = 0.5, t2 is
        // π, giving a distance of 500/π ≈ 159 and a 180 degree turn.
        double t1 = t * Math.PI;
        float t2 = (float) (t1 * 2);
        float angle = 360 * t;

        Matrix matrix = trnsfrmtn.getMatrix();
        // A zero offset would divide by zero, so the item is parked off screen instead
        float x = t2 * Math.cos(startAngle + t2) == 0 ? -10000
                : (float) (SPIRAL_RADIUS / t2 * Math.cos(startAngle + t2)) + centerX;
        float y = t2 * Math.sin(startAngle + t2) == 0 ? -10000
                : (float) (SPIRAL_RADIUS / t2 * Math.sin(startAngle + t2)) + centerY;

        camera.save();
        // The depth offset is sin(t·π/2)·200, rising from 0 to 200 at the end.
        camera.translate(0, 0, (float) (Math.sin(t1 / 2) * 200));
        camera.getMatrix(matrix);
        camera.restore();

        matrix.postRotate(angle);
        matrix.postTranslate(x, y);
        trnsfrmtn.setAlpha(1 - t);
    }
}
