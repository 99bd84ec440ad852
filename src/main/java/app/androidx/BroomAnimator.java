/*
 * Animates a broom bitmap moving from off the left edge toward an end point derived from the view
 * size while tilting, and draws a line that trails behind it. The constructor loads the bitmap and
 * sizes bounds to it; onSizeChanged builds the move and tilt animations and groups them in an
 * AnimationSet; draw advances that set each frame and reads the move position back for the line.
 * draw needs onSizeChanged to have run first, since animationSet and moveAnimation start out null.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.alterel.phone.memory.booster.cleaner.R;

final public class BroomAnimator extends AnimSprite {
    private final PointF startPoint;
    private final PointF endPoint;
    private Paint linePaint;
    private Paint bitmapPaint;
    private Bitmap broomBitmap;
    private TranslationAnimation moveAnimation;
    private RotationAnimation rotateAnimation;
    private AnimationSet animationSet;

    public BroomAnimator(AnimScene scene) {
        super(scene);
        this.startPoint = new PointF();
        this.endPoint = new PointF();
        this.linePaint = new Paint();
        this.linePaint.setColor(-2130706433);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(2F);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // If decoding runs out of memory, broomBitmap stays null and bounds stay unset, so later
        // steps skip the bitmap but still draw the line.
        try {
            this.broomBitmap = BitmapFactory.decodeResource(this.scene.getResources(),
                    R.drawable.clean_done_broom);
            bounds.set(0, 0, broomBitmap.getWidth(), broomBitmap.getHeight());
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // Without a bitmap, startPoint keeps (0, 0) and the line starts at the origin.
        if (broomBitmap != null) {
            // Starts two bitmap widths left of the view, e.g. x = -400 for a 200 px wide broom, so
            // it enters fully hidden.
            startPoint.set(-broomBitmap.getWidth() * 2, DesignScale.scaleHeight(825, h));
        }
        endPoint.set(DesignScale.scaleWidth(600, w), DesignScale.scaleHeight(480, h));
        moveAnimation = new TranslationAnimation(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        moveAnimation.setDuration(3000);
        moveAnimation.setInterpolator(new BezierInterpolator2(0, 1.18f, 0.08f, 0.88f));
        moveAnimation.reset();
        moveAnimation.start();
        // Pivots on the bitmap centre, e.g. (100, 50) for a 200x100 bitmap, tilting from 0 to -40
        // degrees.
        rotateAnimation = new RotationAnimation(bounds.width() / 2f, bounds.height() / 2f, 0, -40f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setStartOffset(200);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.reset();
        rotateAnimation.start();
        // false lets each child keep its own interpolator; AnimationSet pushes the set's duration
        // down to its children.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(moveAnimation);
        animationSet.setDuration(3000);
        animationSet.setStartOffset(500);
        animationSet.reset();
        animationSet.start();
        transformation.clear();
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, long drawingTime, long deltaTime) {
        // Advancing the set also advances moveAnimation, whose position the line reads below.
        animationSet.getTransformation(drawingTime, transformation);
        if (broomBitmap != null) {
            canvas.save();
            canvas.drawBitmap(broomBitmap, transformation.getMatrix(), bitmapPaint);
            canvas.restore();
        }
        canvas.save();
        // Lowers the line by two thirds of the bitmap height, e.g. 60 px for a 90 px tall broom.
        canvas.translate(0, bounds.height() * 2f / 3);
        canvas.drawLine(startPoint.x, startPoint.y, moveAnimation.getX() - 20f,
                moveAnimation.getY(), linePaint);
        canvas.restore();
    }
}
