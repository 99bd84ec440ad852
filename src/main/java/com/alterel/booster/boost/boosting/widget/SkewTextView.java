/*
 * A TextView drawn sheared by 18 degrees, so that its right side sits higher than its left, with a
 * rounded outline whose opacity shows the pressed state. onSizeChanged raises the top padding in
 * proportion to the width so the sheared content has room. draw applies the shear around both the
 * outline and the normal TextView drawing. onTouchEvent hit-tests against the same parallelogram,
 * so a click fires only when the touch goes down and comes up inside the visible slanted shape.
 */
package com.alterel.booster.boost.boosting.widget;

import android.widget.TextView;

import app.androidx.BezierMath;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SkewTextView extends TextView {

    /**
     * Reused on every draw, so no rectangle is allocated per frame.
     */
    private final RectF bounds = new RectF();
    private Paint strokePaint;

    public SkewTextView(Context context) {
        super(context);
        initPaint();
    }

    public SkewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SkewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.2f * getResources().getDisplayMetrics().density);
        strokePaint.setColor(0xa0ffffff);
    }

    /**
     * The top padding last applied, already multiplied by 1.2.
     */
    private float slantPadding;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: toRadians(18) is about 0.314 and its atan is about 0.3045, so a width of 200
        // gives about 60.9, stored as about 73.1, and the top padding becomes 73.
        float newSlantPadding = (float) (Math.atan(Math.toRadians(18)) * getWidth());
        if (newSlantPadding != slantPadding) {
            slantPadding = newSlantPadding * 1.2f;
            setPadding(getPaddingLeft(), (int) slantPadding, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int bPadding = getPaddingBottom();
        int tPadding = getPaddingTop();
        // The outline starts at the top padding minus the bottom padding and runs to the full
        // height, in unsheared coordinates.
        bounds.set(0, tPadding - bPadding, getWidth(), getHeight());
        canvas.save();
        // The shear moves each point up by x * tan(18), about 0.325 per pixel, so the right edge
        // of a 200px-wide view rises by about 65px.
        canvas.skew(0f, (float) Math.tan(Math.toRadians(-18)));
        // Pressed uses the dimmer alpha 0xa0, and released uses 0xe0.
        if (isPressed()) {
            strokePaint.setColor(0xa0ffffff);
        } else {
            strokePaint.setColor(0xe0ffffff);
        }
        // Corner radius is 10% of the outline height: a height of 200 with a top padding of 73 and
        // no bottom padding gives a 127px outline and a radius of about 12.7.
        float radius = bounds.height() * 0.1f;
        canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        // super.draw runs inside save/restore, so the background and text are sheared too and
        // later drawing is not.
        super.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Returning false for a down outside the shape leaves the gesture unclaimed, so this
            // view gets no more events from it.
            case MotionEvent.ACTION_DOWN: {
                boolean inside = isTouchInside(event.getX(), event.getY());
                setPressed(inside);
                return inside;
            }
            // Moves change nothing; the pressed state set on the down stays until up or cancel.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            // The click fires only if the finger is lifted inside the parallelogram, and the
            // pressed look is always cleared.
            case MotionEvent.ACTION_UP: {
                boolean inside = isTouchInside(event.getX(), event.getY());
                if (inside)
                    performClick();
                setPressed(false);
                return inside;
            }
        }
        return false;
    }

    /**
     * Parallelogram test matching draw(): x within 0..width, y between the top line (0, top) to
     * (width, top + slant) and the bottom line (0,height) to (width, height + slant), where top is
     * the top padding minus the bottom padding and slant is width * tan(-18 degrees).
     */
    private boolean isTouchInside(float x, float y) {
        // Negative slant: with a width of 200 it is about -65, so with a top of 73 the top edge
        // runs from y 73 at the left to about 8 at the right.
        float slant = (float) (Math.tan(Math.toRadians(-18)) * getWidth());
        float top = getPaddingTop() - getPaddingBottom();
        PointF leftTop = new PointF(0, top);
        PointF rightTop = new PointF(getWidth(), top + slant);
        PointF rightBottom = new PointF(getWidth(), getHeight() + slant);
        PointF leftBottom = new PointF(0, getHeight());
        // Points left or right of the view are rejected before either edge line is worked out.
        if (x < leftTop.x || x > rightTop.x) return false;
        double[] topLine = BezierMath.lineCoefficients(leftTop.x, leftTop.y, rightTop.x, rightTop.y);
        double solveY = BezierMath.evaluateLine(topLine[0], topLine[1], x);
        if (y < solveY) return false;
        double[] bottomLine = BezierMath.lineCoefficients(leftBottom.x, leftBottom.y, rightBottom.x, rightBottom.y);
        solveY = BezierMath.evaluateLine(bottomLine[0], bottomLine[1], x);
        if (y > solveY) return false;
        return true;
    }

}
