/*
 * Shows an image that is drawn with reduced opacity while the view is pressed. onTouchEvent forces
 * a redraw when a touch starts, ends or is cancelled, and draw then checks isPressed to choose
 * between a translucent layer and a normal draw. The pressed opacity comes from a shared alpha
 * field set through setTransparentValue.
 */
package com.alterel.booster.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ClickTransparentImageView extends ImageView {
    private static final int DEFAULT_ALPHA = 128;
    private Rect drawingRect;

    // 透明度取值范围 0 - 255
    private int alpha = DEFAULT_ALPHA;

    public ClickTransparentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        drawingRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {

        // The alpha layer covers the drawing rect from the origin, and restore composites it at
        // the chosen alpha; the default 128 draws the image at about half opacity.
        if (isPressed()) {
            getDrawingRect(drawingRect);
            canvas.saveLayerAlpha(0, 0, drawingRect.right, drawingRect.bottom, alpha, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Invalidating on down, up and cancel makes draw re-check isPressed, so the image fades on
        // touch and returns to full opacity on release or cancel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
        }

        return super.onTouchEvent(event);
    }

    // 设置按下透明度
    public void setTransparentValue(int target) {
        // Clamps to 0..255, e.g. 300 becomes 255 and -5 becomes 0.
        alpha = Math.max(Math.min(255, target), 0);
    }
}
