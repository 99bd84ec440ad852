/*
 * Clips a host view's content to a rounded rectangle. The content is drawn into an offscreen
 * layer, and a white rounded-rectangle mask bitmap is then composited over it with DST_IN. The
 * mask is rebuilt when the size or the radius changes. Whenever no mask exists, for example at
 * zero radius or after a failed allocation, draw falls back to plain content.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.View;

public final class RoundedCornerHelper {

    public interface RoundedContent {
        void setRoundRadius(float newRadius);

        void drawContent(Canvas targetCanvas);
    }

    private RoundedContent content;
    private Bitmap mask;
    private Paint maskPaint;
    private float radius;

    // Keeps only the parts of the content that lie under the rounded mask
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    final private Paint layerPaint = new Paint();

    public RoundedCornerHelper(RoundedContent content) {
        if (!View.class.isInstance(content)) {
            throw new IllegalArgumentException("view is not a View - -b, you know what I mean, don't you?");
        }
        this.content = content;

        getView().setWillNotDraw(false);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(Color.WHITE);

        // The default radius is 10 density-independent pixels, for example 20 px at density 2.
        radius = getView().getResources().getDisplayMetrics().density * 10;
    }

    private void updateMask() {
        final View view = getView();

        // A zero size occurs before the first layout; onSizeChanged builds the mask later, and any
        // existing mask is left as it is.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (radius <= 0) {
            mask = null;
            return;
        }

        // The previous bitmap is freed before one of the new size is allocated.
        if (mask != null && !mask.isRecycled()) {
            mask.recycle();
            mask = null;
        }

        // If allocation fails, the error is logged and mask stays null, so draw renders the
        // content unclipped.
        try {
            mask = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (java.lang.OutOfMemoryError e) {
            Logger2.log(e);
        } catch (Throwable e) {
            Logger2.log(e);
        }

        if (mask != null) {
            final Canvas maskCanvas = new Canvas(mask);
            maskCanvas.drawRoundRect(new RectF(0, 0, mask.getWidth(), mask.getHeight()), radius, radius, maskPaint);
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateMask();
    }

    public void draw(Canvas canvas) {
        if (mask != null) {
            final View view = getView();
            // The offscreen layer confines DST_IN to this content, so whatever lies behind the
            // view is not erased.
            final int layerId = canvas.saveLayer(0, 0, view.getWidth(), view.getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
            content.drawContent(canvas);
            maskPaint.setXfermode(xfermode);
            canvas.drawBitmap(mask, 0, 0, maskPaint);
            // The mode is cleared because updateMask draws the round rect with this same paint and
            // needs normal blending.
            maskPaint.setXfermode(null);
            canvas.restoreToCount(layerId);
        } else {
            content.drawContent(canvas);
        }
    }

    private View getView() {
        return (View) content;
    }

    public void setRadius(float radius) {
        if (this.radius == radius) {
            return;
        }
        this.radius = radius;
        updateMask();
        getView().invalidate();
    }
}
