/*
 * Draws an animated check mark: the view first scales up from zero, then a three-point stroke is
 * revealed from its start to its end. The points are fractions of the measured width and height.
 * startCheckAnimation runs the sequence, while stopCheckAnimation and detaching jump it to its end
 * and drop its listeners.
 */
package com.alterel.booster.widget;

import androidx.annotation.Nullable;

import app.androidx.DisplayUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class GouView extends View {
    private Paint strokePaint;

    private PathMeasure pathMeasure;
    private int strokeWidth;
    /**
     * Fraction from 0 to 1 of the tick's length that is drawn; only drawAnimator sets it.
     */
    float drawProgress;
    /**
     * 勾的顶点坐标
     */
    float startXRatio = 0.2726f;
    float startYRatio = 0.5178f;
    float midXRatio = 0.4107f;
    float midYRatio = 0.6785f;
    float endXRatio = 0.7278f;
    float endYRatio = 0.3471f;

    private Path checkPath;
    private Path tickPath;
    private int viewWidth;
    private int viewHeight;
    private ValueAnimator drawAnimator;
    private AnimatorSet animatorSet;
    private Animator.AnimatorListener animatorListener;


    public GouView(Context context) {
        this(context, null);
    }

    public GouView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GouView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#4D8BF6"));
        strokeWidth = DisplayUtils.dpToPx(getContext(), 4.0F);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        checkPath = new Path();
        tickPath = new Path();
        pathMeasure = new PathMeasure();

        //绘制动画
        drawAnimator = ValueAnimator.ofFloat(0, 1);
        drawAnimator.setDuration(350);
        drawAnimator.setInterpolator(new LinearInterpolator());
        drawAnimator.addUpdateListener(animation -> {
            drawProgress = (float) animation.getAnimatedValue();
            postInvalidate();
        });
        // Scale X and Y grow together over 500 ms, and only then does the 350 ms stroke reveal
        // run, about 850 ms in total.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
        scaleAnimatorX.setDuration(500);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
        scaleAnimatorY.setDuration(500);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).before(drawAnimator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The start point is shifted left and the corner right by half the stroke width, halved as
        // an integer. Example: a 100 x 100 px view with a 12 px stroke gives (21.26, 51.78),
        // (47.07, 67.85) and (72.78, 34.71).
        tickPath.moveTo(viewWidth * startXRatio - strokeWidth / 2, viewHeight * startYRatio);
        tickPath.lineTo(viewWidth * midXRatio + strokeWidth / 2, viewHeight * midYRatio);
        tickPath.lineTo(viewWidth * endXRatio, viewHeight * endYRatio);
        pathMeasure.setPath(tickPath, false);
        // Copies the first drawProgress share of the path length into checkPath, starting with a
        // move so it is not joined to earlier content.
        pathMeasure.getSegment(0, drawProgress * pathMeasure.getLength(), checkPath, true);
        // 解决绘制误差
        checkPath.rLineTo(0, 0);
        canvas.drawPath(checkPath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so wrap_content yields the space the parent
        // offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /**
     * Ending first and replacing checkPath restarts the drawing from an empty path. The listener
     * is re-added on each start because stopCheckAnimation removes all listeners.
     */
    public void startCheckAnimation() {
        stopCheckAnimation();
        checkPath = new Path();
        if (animatorSet != null) {
            if (animatorListener != null) {
                animatorSet.addListener(animatorListener);
            }
            animatorSet.start();
        }
    }
    public void stopCheckAnimation() {
        if (animatorSet != null) {
            // end() runs before removeAllListeners, so a listener from the previous start can
            // still get its end callback.
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //View消失的时候结束并清理动画
        stopCheckAnimation();
    }
}
