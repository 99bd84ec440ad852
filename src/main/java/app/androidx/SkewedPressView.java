/*
 * Button-like view drawn as a rounded outline sheared by an 18-degree vertical skew, with taps
 * accepted only inside that sheared shape. onSizeChanged sets the top padding from the width. draw
 * turns the padding difference into the outline's top edge, then skews the canvas before drawing
 * the outline and the view's own content. containsPoint rebuilds the same sheared quadrilateral in
 * touch coordinates, so hits match what is drawn, apart from the rounded corners.
 */
package app.androidx;

import android.view.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class SkewedPressView extends View {
    private final RectF bounds = new RectF();
    private Paint strokePaint;
    private float skewOffset;

    public SkewedPressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public SkewedPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SkewedPressView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = getResources().getDisplayMetrics().density * 1.2F;
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xA0FFFFFF);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with width 200: atan(0.314) ≈ 0.304, times 200 gives about 60.9, and 1.2 times
        // that sets a top padding of 73.
        double rad = Math.toRadians(18.0f);
        float sh = (float) (Math.atan(rad) * getWidth());
        if (sh != skewOffset) {
            skewOffset = 1.2F * sh;
            setPadding(getPaddingLeft(), (int) skewOffset, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // With top padding 73 and bottom padding 0, padding is -73 and bounds start at y = 73, so
        // the outline begins below the padded top before the shear.
        final int padding = getPaddingBottom() - getPaddingTop();
        bounds.set(0, -padding, getWidth(), getHeight());

        canvas.save();
        // The skew maps y to y + tan(-18°)·x, lifting points by about 0.325 per pixel of x, so the
        // right edge sits higher than the left.
        canvas.skew(0, (float) Math.tan(Math.toRadians(-18)));

        if (isPressed()) {
            strokePaint.setColor(0xA0FFFFFF);
        } else {
            strokePaint.setColor(0xE0FFFFFF);
        }
        float rx = bounds.height() * 0.1f;
        canvas.drawRoundRect(bounds, rx, rx, strokePaint);

        // This call is inside the save/restore, so the background and the content are sheared as
        // well.
        super.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean actionDown = false;

        // Only DOWN, UP and CANCEL are handled. A DOWN outside the shape returns false, so no
        // further events of that gesture arrive.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                actionDown = containsPoint(event.getX(), event.getY());
                setPressed(actionDown);
                break;

            case MotionEvent.ACTION_UP:
                actionDown = containsPoint(event.getX(), event.getY());
                if (actionDown) {
                    performClick();
                }
                setPressed(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }

        return actionDown;
    }

	private boolean containsPoint(float x, float y) {
        // Recomputed locally from the tangent. It is negative, so the right end of each edge is
        // higher than the left.
        float skewOffset = (float) (Math.tan(Math.toRadians(-18)) * getWidth());
        float top = getPaddingTop() - getPaddingBottom();

        PointF vector1 = new PointF(0, top);
        PointF vector2 = new PointF(getWidth(), top + skewOffset);
        PointF vector3 = new PointF(getWidth(), getHeight() + skewOffset);
        PointF vector4 = new PointF(0, getHeight());
        // { y = ax + b} : ( a, b, x ) <- (x1, y1, x2, y2)
        if (x < vector1.x || x > vector2.x)
            return false;

        // Points on or below the top edge pass. For width 200, height 100 and top 73, the top edge
        // runs from (0,73) to (200,8), giving y ≈ 40.5 at x = 100.
        double[] params1 = BezierMath.lineCoefficients(vector1.x, vector1.y, vector2.x, vector2.y);
        double a1 = params1[0];
        double b1 = params1[1];
        double y1 = BezierMath.evaluateLine(a1, b1, x);
        if (y < y1)
            return false;

        // In that example the bottom edge runs from (0,100) to (200,35), so at x = 100 a point
        // must have y ≤ 67.5; y = 50 is inside.
        double[] params2 = BezierMath.lineCoefficients(vector4.x, vector4.y, vector3.x, vector3.y);
        double a2 = params2[0];
        double b2 = params2[1];
        double y2 = BezierMath.evaluateLine(a2, b2, x);
        if (y > y2)
            return false;

        return true;
    }
}
