/*
 * Draws a bitmap that spins without stopping around a fixed point in the scene. onSizeChanged must
 * run before draw, because it sets the rotation center and the square the bitmap is stretched
 * into. Each draw call then advances the angle by the frame's elapsed time and rotates the canvas
 * about that center before drawing.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alterel.phone.memory.booster.cleaner.R;

public final class BlackHoleSprite extends AnimSprite {

	/**
	 * These rates are degrees per unit of the delta passed to draw. Because they are negative,
	 * decayAngle makes the angle grow.
	 */
	private static final float SLOW_SPIN_SPEED = -0.1f;
	private static final float FAST_SPIN_SPEED = -0.8f;
	private float innerScale = 0.55f;
	private final Rect drawBounds = new Rect();
	private int centerX;
	private int centerY;
	private Paint paint;
	private int radius;
	private int innerRadius;
	private Bitmap bitmap;
	private int slowAngle;
	private int angle;

	public BlackHoleSprite(AnimScene scene) {
		super(scene);
		try {
			// If decoding runs out of memory, the error is logged and bitmap stays null. draw then
			// skips the image while the sprite keeps running.
			bitmap = BitmapFactory.decodeResource(scene.getResources(), R.drawable.black_hole2);
		} catch (OutOfMemoryError e) {
			Logger2.error(e);
		}
		this.paint = new Paint(1);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(1342177280);
	}

	@Override
	protected void onSizeChanged(int width, int height) {
		super.onSizeChanged(width, height);
		this.centerX = width / 2;
		this.centerY = ScaleUtil.scaleByHeight(800, height);
		// radius is half the shorter side. For a 1080 x 1920 view it is 540, innerRadius becomes
		// 297, and the drawn square reaches 459 pixels either side of the center, 918 across.
		this.radius = Math.min(width, height) / 2;
		this.innerRadius = (int) (((float) this.radius) * this.innerScale);
		int offsetX = (int) (((float) this.radius) * 0.85f);
		this.drawBounds.set(this.centerX - offsetX, this.centerY - offsetX, this.centerX + offsetX, this.centerY + offsetX);
	}

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long delta) {
		updateAngles(delta);
		// Restoring to this saved count keeps the rotation from carrying over into layers drawn
		// after this one.
		int restoreCount = canvas.save();
		canvas.rotate((float) this.angle, (float) this.centerX, (float) this.centerY);
		if (this.bitmap != null) {
			// A null source rect stretches the whole bitmap into drawBounds.
			canvas.drawBitmap(this.bitmap, null, this.drawBounds, null);
		}
		canvas.restoreToCount(restoreCount);
	}

	private void updateAngles(long timeDelta) {
		this.slowAngle = decayAngle(this.slowAngle, SLOW_SPIN_SPEED, timeDelta);
		this.angle = decayAngle(this.angle, FAST_SPIN_SPEED, timeDelta);
	}

	// Advances the angle by rate * elapsed time, wrapping it into (-360, 360).
	private int decayAngle(int currentAngle, float decayRate, long timeDelta) {
		// Subtracting a negative rate raises the angle, and the cast truncates toward zero.
		// Example: angle 350, delta 16 and rate -0.8 give 350 + 12.8 = 362.8, which is cast to 362
		// and wraps to 2. Java's % keeps the sign of its left operand.
		int newAngle = (int) (((float) currentAngle) - (((float) timeDelta) * decayRate));
		if (newAngle <= -360 || newAngle >= 360) {
			return newAngle % 360;
		}
		return newAngle;
	}

	static final class CircleShape {
		float x;
		float y;
		float radius;

		public CircleShape() {}

		protected void draw(Canvas canvas, Paint paint) {
			canvas.drawCircle(this.x, this.y, this.radius, paint);
		}
	}
}
