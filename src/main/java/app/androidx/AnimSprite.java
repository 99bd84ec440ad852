/*
 * Base for animated sprite layers, adding a bounds rectangle, a reusable Transformation, a
 * rotation and start/end values; getBounds returns the live RectF, not a copy.
 */
package app.androidx;

import android.graphics.RectF;
import android.view.animation.Transformation;

public abstract class AnimSprite extends AnimLayer {

    protected float startValue;
    protected float rotation;
    protected float endValue;

    protected final RectF bounds = new RectF();
    protected final Transformation transformation = new Transformation();

    public AnimSprite(AnimScene scene) {
        super(scene);
    }

    public RectF getBounds() {
        return bounds;
    }

    public float getStartValue() {
        return startValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    /**
     * By default a sprite never reports finished; subclasses decide when it ends.
     */
    public boolean isFinished() {
        return false;
    }
}
