/*
 * Animation that interpolates linearly from one alpha to another, applies the result to the
 * Transformation and keeps it readable through getValue.
 */
package app.androidx;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FadeAnimation extends Animation {

    private float from;
    private float to;
    private float value;

    public FadeAnimation(float fromAlpha, float toAlpha) {
        from = fromAlpha;
        to = toAlpha;
        // reset sets value to from, so getValue returns the start alpha before any frame has run.
        reset();
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // From 0.2 to 1.0 at interpolated time 0.5: 0.2 + 0.8 × 0.5 = 0.6.
        value = from + (to - from) * interpolatedTime;
        if (t != null) {
            t.setAlpha(value);
        }
    }

    public float getValue() {
        return value;
    }

    @Override
    public void reset() {
        super.reset();
        value = from;
    }
}
