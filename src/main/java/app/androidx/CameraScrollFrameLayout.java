/*
 * A FrameLayout whose drawing and touch handling are routed through a CameraScrollHelper, so
 * pressing it moves its content along the camera's z axis and releasing it moves it back. The
 * overridden draw passes the canvas to the helper, which applies its matrix and then calls
 * drawContent to run the ordinary FrameLayout drawing. Touch events follow the same route back
 * through superOnTouchEvent. Size changes and computeScroll reach the helper after the framework
 * versions run, and the depth, pivot and scroll commands only delegate.
 */
package app.androidx;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CameraScrollFrameLayout extends FrameLayout implements CameraScrollHelper.ScrollHost {

    /**
     * Field initializers run after the super constructor returns, so the helper can already read
     * this view's context here.
     */
    final private CameraScrollHelper helper = new CameraScrollHelper(this);

    public CameraScrollFrameLayout(Context context) {
        super(context);
    }

    public CameraScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return helper.onTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        helper.computeScroll();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // This must call super.draw and not draw, because draw goes back into the helper and would
        // loop.
        super.draw(canvas);
    }

    @Override
    public boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public int getMaxDepth() {
        return helper.getMaxDepth();
    }

    @Override
    public void setMaxDepth(int newMax) {
        helper.setMaxDepth(newMax);
    }

    @Override
    public void setPivot(int pivotX, int pivotY) {
        helper.setPivot(pivotX, pivotY);
    }

    @Override
    public void scrollToMaxDepth() {
        helper.scrollToMaxDepth();
    }

    @Override
    public void scrollToFlat() {
        helper.scrollToFlat();
    }
}
