/*
 * Sends a star bitmap from beyond the right edge toward the left along a slanted line while it
 * spins. Several stars are told apart by index. launch must run before draw: it scales the star,
 * picks its path, and builds the move and spin animations. draw samples both by the current time
 * and applies them as a translate and a rotate. The sprite counts as finished only when both
 * animations have ended, or before the first launch, when both are null.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.Random;

public final class DoneStarSprite extends AnimSprite {
	private final PointF startPoint = new PointF();
	private final PointF endPoint = new PointF();
	private Bitmap starBitmap;
	private float scale = 1.0f;
	private Paint paint;
	private RotationAnimation spinAnimation;
	private TranslationAnimation moveAnimation;

	public DoneStarSprite(AnimScene scene) {
		super(scene);
		this.paint = new Paint(3);
		this.paint.setAlpha(210);
	}

	public void launch(Random random, int width, int height, int index) {
		if (this.starBitmap == null) {
			// The bitmap is decoded on the first launch only and reused afterwards.
			this.starBitmap = BitmapFactory.decodeResource(this.scene.getResources(), R.drawable.boost_anim_done_star);
		}
		// nextInt(3) yields 0 to 2, so scale is 0.4, 0.6 or 0.8 of the bitmap size.
		this.scale = 0.4f + (0.2f * ((float) random.nextInt(3)));
		this.bounds.set(0.0f, 0.0f, ((float) this.starBitmap.getWidth()) * this.scale, ((float) this.starBitmap.getHeight()) * this.scale);
		// Stars travel along lines parallel to the reference line through (0, 560) and (600, 360).
		double k = BezierMath.lineCoefficients(0.0d, 560.0d, 600.0d, 360.0d)[0];
		this.startPoint.x = ((float) width) + this.bounds.width();
		// Each index starts one scaled star height lower. Index 2 is then given its own height.
		this.startPoint.y = (((float) ScaleUtil.scaleByHeight(160, height)) + (this.bounds.height() * ((float) index)));
		if (index == 2) {
			this.startPoint.y = (float) ScaleUtil.scaleByHeight(400, height);
		}
		// b is the intercept that puts a line of slope k through the start point, so the end point
		// computed from it lies on that same line.
		double b = BezierMath.intercept((double) this.startPoint.x, (double) this.startPoint.y, k);
		// End x steps left by 60 units per index before scaleByWidth: 600, 540 and 480 for indexes
		// 0 to 2.
		this.endPoint.x = (float) ScaleUtil.scaleByWidth(600 - (index * 60), width);
		this.endPoint.y = (float) BezierMath.evaluateLinear(k, b, (double) this.endPoint.x);
		this.moveAnimation = new TranslationAnimation(this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y);
		// Later indexes move for longer: 5000, 5200 and 5400 ms. The spin uses the same duration
		// so both end together.
		this.moveAnimation.setDuration((long) ((index * 200) + 5000));
		this.moveAnimation.setInterpolator(new BezierInterpolator2(0.0f, 1.18f, 0.08f, 0.88f));
		this.moveAnimation.reset();
		this.moveAnimation.start();
		int direction = random.nextInt(2) == 0 ? 1 : -1;
		// 2160 degrees is six full turns, in a direction picked at random.
		int rotationAngle = 2160 * direction;
		this.spinAnimation = new RotationAnimation(this.bounds.width() / 2.0f, this.bounds.height() / 2.0f, (float) rotationAngle);
		this.spinAnimation.setDuration((long) ((index * 200) + 5000));
		this.spinAnimation.setInterpolator(new BezierInterpolator2(0.0f, 1.18f, 0.08f, 0.88f));
		this.spinAnimation.reset();
		this.spinAnimation.start();
	}

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		// A null Transformation is passed here. The position and angle are read back through getX,
		// getY and getAngle instead.
		this.moveAnimation.getTransformation(currentTime, null);
		this.spinAnimation.getTransformation(currentTime, null);
		canvas.save();
		canvas.translate(this.moveAnimation.getX(), this.moveAnimation.getY());
		// Because bounds starts at 0,0, this pivot is the star's center in the translated frame.
		canvas.rotate(this.spinAnimation.getAngle(), this.bounds.width() / 2.0f, this.bounds.height() / 2.0f);
		canvas.drawBitmap(this.starBitmap, null, this.bounds, this.paint);
		canvas.restore();
	}

	@Override
	public boolean isFinished() {
		return (this.spinAnimation == null || this.spinAnimation.hasEnded()) && (this.moveAnimation == null || this.moveAnimation.hasEnded());
	}
}
