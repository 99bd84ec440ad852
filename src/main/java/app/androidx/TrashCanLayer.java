/*
 * Draws a trash can bitmap centered horizontally with its middle at three quarters of the height,
 * fading it in and later giving it a short three-step wobble. The bitmap is decoded once in the
 * constructor. Each size change rebuilds the AnimationSet for the new size, and every draw samples
 * that set on the msMove clock into the inherited transformation.
 */
package app.androidx;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AnimationSet;

import com.alterel.phone.memory.booster.cleaner.R;

public final class TrashCanLayer extends AnimSprite {
  private int bitmapWidth = 0;
  private int bitmapHeight = 0;
  private Paint paint;
  private Bitmap trashBitmap;
  AnimationSet animationSet;

  public TrashCanLayer(AnimScene host) {
    super(host);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);

    // Loaded through the application context's resources; the bitmap's size sets the drawing
    // offsets and the pivot.
    Resources res = host.getApplicationContext().getResources();
    trashBitmap = BitmapFactory.decodeResource(res, R.drawable.clean_trash_can);
    bitmapWidth = trashBitmap.getWidth();
    bitmapHeight = trashBitmap.getHeight();
  }

  @Override
  protected void onSizeChanged(final int width, final int height) {
    super.onSizeChanged(width, height);
    // Integer division happens before the conversion to float: height 1920 gives 1440, and width
    // 1081 gives 540.
    float bottom = height * 3 / 4;
    float center = width / 2;
    FadeAnimation fadeAnimation = new FadeAnimation(0, 1);
    fadeAnimation.setDuration(200);
    // The pivot is the bitmap's bottom centre, so the can tilts around its base: with bitmapHeight
    // 200 and height 1920 the pivot y is 1540, and the bitmap spans 1340 to 1540.
    RotationAnimation rotationAnimation1 =
        new RotationAnimation(center, bottom + bitmapHeight / 2, -12);
    rotationAnimation1.setDuration(50);
    // After the 200 ms fade-in, the three 50 ms rotations run back to back at 4400, 4450 and 4500
    // ms, with angle values -12, 16 and -4.
    rotationAnimation1.setStartOffset(4400);
    RotationAnimation rotationAnimation2 =
        new RotationAnimation(center, bottom + bitmapHeight / 2, 16);
    rotationAnimation2.setDuration(50);
    rotationAnimation2.setStartOffset(rotationAnimation1.getStartOffset() + 50);
    RotationAnimation rotationAnimation3 =
        new RotationAnimation(center, bottom + bitmapHeight / 2, -4);
    rotationAnimation3.setDuration(50);
    rotationAnimation3.setStartOffset(rotationAnimation2.getStartOffset() + 50);
    // false keeps each child's own interpolator instead of sharing the set's.
    animationSet = new AnimationSet(false);
    animationSet.addAnimation(fadeAnimation);
    animationSet.addAnimation(rotationAnimation1);
    animationSet.addAnimation(rotationAnimation2);
    animationSet.addAnimation(rotationAnimation3);
    animationSet.initialize(bitmapWidth, bitmapHeight, width, height);
  }

  @Override
  protected void draw(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    animationSet.getTransformation(msMove, transformation);
    // The transform's alpha (0 to 1) sets the paint's 0–255 alpha.
    paint.setAlpha((int) (transformation.getAlpha() * 255));
    canvas.save();
    canvas.concat(transformation.getMatrix());
    canvas.drawBitmap(trashBitmap, (width - bitmapWidth) / 2, height * 3 / 4 - bitmapHeight / 2,
        paint);
    canvas.restore();
  }
}
