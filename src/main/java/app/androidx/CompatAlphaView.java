/*
 * View that imitates alpha by scaling the alpha channel of its background color.
 * setBackgroundColor stores the raw color and applies the blended one. setAlphaCompat reapplies
 * that blend, so the raw color and the alpha factor are combined again on every change.
 */
package app.androidx;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class CompatAlphaView extends View implements AlphaBackground {

    protected float alpha = 1.0F;

    private int backgroundColor;

    public CompatAlphaView(Context context) {
        super(context);
        init();
    }

    public CompatAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompatAlphaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean isOpaque() {
        // Reports opaque only at full alpha, since a reduced factor leaves the background
        // translucent.
        return (super.isOpaque() && alpha == 1.0F);
    }

    public void setAlphaCompat(float alpha) {
        this.alpha = alpha;
        setBackgroundColor(backgroundColor); // trigger re-draw
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        super.setBackgroundColor(getBlendBackgroundColor());
    }

    public void setBackgroundColorAnim(int newColor) {
        // ObjectAnimator drives the backgroundColor property through setBackgroundColor, so each
        // frame is blended with the current alpha. The animation starts from the raw stored color,
        // not the blended one.
        ObjectAnimator anim = ObjectAnimator.ofInt(this, "backgroundColor", backgroundColor,
                newColor);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setDuration(1200L);
        anim.setInterpolator(new AccelerateInterpolator(2.0f));

        anim.start();
    }

    private int getBlendBackgroundColor() {
        if (alpha == 1.0F) {
            return backgroundColor;
        }

        // Example: alpha 0.5 on a color with alpha 255 gives (int) 127.5 = 127, with red, green
        // and blue kept.
        int newAlpha = (int) (alpha * Color.alpha(backgroundColor));
        return Color.argb(newAlpha, Color.red(backgroundColor),
                Color.green(backgroundColor), Color.blue(backgroundColor));
    }
}
