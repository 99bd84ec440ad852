/*
 * Computes a circle radius rather than a view transform. start fixes the centre and takes the
 * largest of the four corner distances, and each frame scales that maximum by interpolated time.
 */
package app.androidx;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class RadiusAnimation extends Animation {
    public float centerX;
    public float centerY;
    public float currentRadius;
    public float maxRadius;

    public void start(float x, float y, int scene_w, int scene_h) {
        centerX = x;
        centerY = y;
        // The radius grows up to the distance of the farthest scene corner
        double d1 = BezierMath.distance(x, y, 0, 0);
        double d2 = BezierMath.distance(x, y, scene_w, 0);
        double d3 = BezierMath.distance(x, y, 0, scene_h);
        double d4 = BezierMath.distance(x, y, scene_w, scene_h);
        maxRadius = (float) BezierMath.max(new double[]{d1, d2, d3, d4});
        currentRadius = 0;
        reset();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Touches no Transformation, so callers read the public fields instead. With a maximum of
        // 2000, interpolated time 0.5 gives a radius of 1000.
        currentRadius = maxRadius * interpolatedTime;
    }
}
