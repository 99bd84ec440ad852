/*
 * Animates a host view's content toward or away from the viewer: a Scroller's current value
 * becomes a Camera z translation, and the resulting Matrix is applied when drawing. A touch down
 * scrolls from the current offset to maxDepth, and up, cancel or outside scrolls back to 0. After
 * each start, the host's computeScroll steps the Scroller, rebuilds the matrix and invalidates
 * until the animation ends. The pivot defaults to the view's centre on every size change until
 * setPivot is called.
 */
package app.androidx;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

public final class CameraScrollHelper {

    public interface ScrollHost {
        void setMaxDepth(int max);

        int getMaxDepth();

        void drawContent(Canvas canvas);

        boolean superOnTouchEvent(MotionEvent event);

        void setPivot(int pivotX, int pivotY);

        void scrollToMaxDepth();

        void scrollToFlat();
    }

    final private ScrollHost view;

    private Camera camera;
    private Matrix matrix;

    private Scroller scroller;

    private int pivotX;
    private int pivotY;

    private boolean pivotSet = false;

    /**
     * Depth in camera units. setMaxDepth accepts only 0 to 1000.
     */
    private int maxDepth = 50;

    private int scrollX;

    public CameraScrollHelper(ScrollHost view) {
        // Hosts that are not Views are rejected, because getView casts the host and the context
        // lookup and every invalidate depend on that cast.
        if (!View.class.isInstance(view)) {
            throw new IllegalArgumentException("view is not a View - -b, you know what I mean, don't you?");
        }
        this.view = view;

        // ViewGroups skip draw by default, and clearing that flag makes the framework call the
        // host's draw and therefore this helper's draw.
        getView().setWillNotDraw(false);
        camera = new Camera();
        matrix = new Matrix();

        // The overshoot interpolator carries the offset briefly past its target before it settles,
        // for example beyond 50 on the way to a maxDepth of 50.
        scroller = new Scroller(getView().getContext(), new OvershootInterpolator());
    }

    private View getView() {
        return (View)view;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!pivotSet) {
            // For example, a size of 400 by 300 gives a pivot of (200, 150).
            pivotX = w / 2;
            pivotY = h / 2;
        }
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        view.drawContent(canvas);
        canvas.restore();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scrollToMaxDepth();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                scrollToFlat();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        // Every event still reaches the host's own handling, so its click behaviour keeps working,
        // and the return value comes from that handling.
        return view.superOnTouchEvent(event);
    }

    public void scrollToMaxDepth() {
        // The scroll starts from the current offset, so a press during the return animation
        // continues from where the content is: from 20 with maxDepth 50, it scrolls by 30.
        scroller.startScroll(scrollX, 0, maxDepth - scrollX, 0);
        getView().invalidate();
    }

    public void scrollToFlat() {
        scroller.startScroll(scrollX, 0, 0 - scrollX, 0);
        getView().invalidate();
    }

    public void computeScroll() {
        // The matrix is rebuilt only while the Scroller is running, and the last matrix stays in
        // place for later draws.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
            applyCameraRotation(scrollX);
            getView().invalidate();
        }
    }

    // Moves the content along the z axis around the pivot point
    private void applyCameraRotation(float translateZ) {
        Camera camera = this.camera;
        Matrix matrix = this.matrix;
        camera.save();
        camera.translate(0, 0, translateZ);
        camera.getMatrix(matrix);
        camera.restore();
        // The pre- and post-translations centre the camera transform on the pivot instead of on
        // the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public void setMaxDepth(int maxDepth) {
        if (maxDepth > 1000 || maxDepth < 0) {
            throw new IllegalArgumentException("don't do this...");
        }
        this.maxDepth = maxDepth;
    }

    public void setPivot(int pivotX, int pivotY) {
        // After this is set, size changes no longer reset the pivot to the centre, and the matrix
        // picks up the new pivot at the next animation step.
        pivotSet = true;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
