/*
 * Draws two growing concentric circles behind the layout's content, centred on the first child,
 * driven by one infinite ValueAnimator that starts as soon as the view is constructed. On each
 * frame the animator's update listener sets the inner and outer radii and the alpha of each
 * circle, then invalidates the view so onDraw paints them. onDraw rebuilds the shared
 * radial-gradient shader only when the view's size changes. stopRipple and onDetachedFromWindow
 * cancel the animator and drop it.
 */
package com.alterel.booster.boost.boosting.widget;

import app.androidx.DisplayUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class BgRippleView extends LinearLayout {

    /**
     * Inner circle radius in pixels, set by the animator on each frame to a value from 0 up to
     * 300dp.
     */
    private int radius;

    /**
     * Outer circle radius in pixels; it trails the inner circle by 150dp within a cycle and keeps
     * growing across a restart, so it is negative for the first half of the first cycle.
     */
    private int outerRadius;

    /**
     * Centre of both circles: the middle of the first child, recomputed in onDraw only when this
     * view's own size changes.
     */
    private int centerX;
    private int centerY;

    Paint innerPaint = new Paint();

    Paint outerPaint = new Paint();

    /**
     * Set when the animator restarts and cleared once the outer ring reaches 300dp; it selects
     * which formula the update listener uses for outerRadius.
     */
    private boolean repeating;

    private ValueAnimator rippleAnimator;
    /**
     * Size at the last shader rebuild; both start at 0, so a view of zero size never builds a
     * shader and onDraw returns before drawing.
     */
    private int lastHeight;
    private int lastWidth;

    public BgRippleView(Context context) {
        super(context);
        init(context);
    }

    public BgRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BgRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // A ViewGroup skips onDraw by default, so without this call the circles would never be
        // painted.
        setWillNotDraw(false);
        startRippleAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 重绘
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // One RadialGradient with a fixed 500px radius is shared by both paints; each paint's
        // alpha is then varied separately by the animator.
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width;
            lastHeight = height;
            View child = getChildAt(0);
            centerX = (int) (child.getX() + child.getWidth() / 2);
            centerY = (int) (child.getY() + child.getHeight() / 2);
            Shader radialGradient = new RadialGradient(centerX, centerY, 500, 0x33FFFFFF, 0x40FFFFFF, Shader.TileMode.CLAMP);
            innerPaint.setShader(radialGradient);
            outerPaint.setShader(radialGradient);
        }
        if (width == 0 || height == 0) return;

        //内圆
        canvas.drawCircle(centerX, centerY, radius, innerPaint);

        //外圆
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);

    }

    //启动动画
    private void startRippleAnimation() {
        // The inner radius runs linearly from 0 to 300dp over 5 s and restarts from 0 forever; the
        // 4 s start delay comes before the first cycle.
        rippleAnimator = ValueAnimator.ofInt(0, DisplayUtils.dpToPx(getContext(), 300f));
        rippleAnimator.setDuration(5000);
        rippleAnimator.setStartDelay(4000);
        rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                radius = value;
                // Inner alpha fades linearly as the cycle goes on, for example fraction 0.5 gives
                // 255 - 127.5, stored as 127.
                innerPaint.setAlpha((int) (255f - animation.getAnimatedFraction() * 255f));
                //外层光圈与内圈相差150dp
                if (!repeating) outerRadius = radius - DisplayUtils.dpToPx(getContext(), 150f);
                // Traced: when a cycle ends the inner radius is 300dp and the outer is 150dp;
                // after the restart the inner radius is 0, and because repeating is now true the
                // outer is set to 0 + 150dp, so it keeps growing. Once it is at least 300dp,
                // repeating is cleared and the next frame goes back to radius - 150dp.
                if (repeating && outerRadius < DisplayUtils.dpToPx(getContext(), 300f))
                    outerRadius = radius + DisplayUtils.dpToPx(getContext(), 150f);
                else if (outerRadius >= DisplayUtils.dpToPx(getContext(), 300f)) repeating = false;
                // Outer alpha falls as the ring grows toward 300dp: an outer radius of 150dp gives
                // 255 - 127.5, stored as 127.
                outerPaint.setAlpha((int) (255f - outerRadius * 1f / DisplayUtils.dpToPx(getContext(), 300f) * 255f));
                invalidate();
            }
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Fired at each restart of the infinite animation, which switches the outer ring
                // to its carry-over formula.
                repeating = true;
            }
        });
        rippleAnimator.start();
    }

    //停止波纹
    public void stopRipple() {
        try {
            // Zero radii make the next draw show no circles even before the animator is cancelled.
            radius = 0;
            outerRadius = 0;
            rippleAnimator.cancel();
            rippleAnimator = null;
            invalidate();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Cancelling here stops update callbacks from invalidating a view that has left the
            // window.
            if (rippleAnimator != null) {
                rippleAnimator.cancel();
                rippleAnimator = null;
            }
        } catch (Exception ignore) {
        }
    }
}
