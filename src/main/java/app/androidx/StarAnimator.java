/*
 * Animates a star bitmap that flies in from off the left edge to a slot chosen by index, spinning
 * as it goes. startAnimation loads the bitmap once, picks a random scale and spin direction, and
 * builds separate move and spin animations. draw advances both and draws the scaled bitmap at the
 * current position and angle. startAnimation must run before draw, since draw uses both animations
 * and the bitmap without null checks.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.Random;

final public class StarAnimator extends AnimSprite {
    private float scale;
    private Paint paint;
    private Bitmap starBitmap;
    private final PointF startPoint;
    private final PointF endPoint;
    private TranslationAnimation moveAnimation;
    private RotationAnimation spinAnimation;

    public StarAnimator(AnimScene scene) {
        super(scene);
        scale = 1;
        startPoint = new PointF();
        endPoint = new PointF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public void startAnimation(Random random, int width, int height, int index) {
        if (starBitmap == null) {
            starBitmap = BitmapFactory.decodeResource(scene.getResources(), R.drawable.boost_anim_done_star);
        }
        // The scale is 0.4, 0.6 or 0.8, and bounds take the scaled bitmap size.
        scale = 0.4f + random.nextInt(3) * 0.2f;
        bounds.set(0, 0, starBitmap.getWidth() * scale, starBitmap.getHeight() * scale);
        startPoint.set(-bounds.width() * 2, DesignScale.scaleHeight(825, height));
        // Stars sit further right for higher indexes, and index 1 gets 30 px more; for width 1000
        // and index 1, x = 800 + 20 + 30 = 850.
        endPoint.x = width * 0.8f + index * 20;
        if (index == 1) {
            endPoint.x += 30;
        }
        // Each index lies 100 px lower than the one before.
        endPoint.y = DesignScale.scaleHeight(320, height) + index * 100;
        moveAnimation = new TranslationAnimation(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        // Later indexes move for 200 ms longer each, e.g. 9200 ms for index 1.
        moveAnimation.setDuration(3000 * 3 + index * 200);
        moveAnimation.setInterpolator(new BezierInterpolator2(0, 1.18f, 0.08f, 0.88f));
        moveAnimation.reset();
        moveAnimation.start();
        int direction = (random.nextInt(2) == 0) ? 1 : -1;
        // Two full turns about the centre of the scaled bitmap, clockwise or counterclockwise with
        // equal chance.
        spinAnimation = new RotationAnimation(bounds.width() / 2f, bounds.height() / 2f, 720 * direction);
        spinAnimation.setDuration(index * 200 + 5000);
        spinAnimation.setInterpolator(new BezierInterpolator2(0, 1.18f, 0.08f, 0.88f));
        spinAnimation.reset();
        spinAnimation.start();
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, long drawingTime, long deltaTime) {
        moveAnimation.getTransformation(drawingTime, null);
        spinAnimation.getTransformation(drawingTime, null);
        canvas.save();
        canvas.translate(moveAnimation.getX(), moveAnimation.getY());
        canvas.rotate(spinAnimation.getAngle(), bounds.width() / 2f, bounds.height() / 2f);
        // A null source rect draws the whole bitmap stretched into the scaled bounds.
        canvas.drawBitmap(starBitmap, null, bounds, paint);
        canvas.restore();
    }
}
