/*
 * Flies a rocket bitmap from off-screen on the left toward a point up and to the right while it
 * tilts, and draws a trail line behind it. The constructor sizes bounds from the bitmap.
 * onSizeChanged then computes the path, builds the flight and tilt animations and groups them in
 * one AnimationSet. draw samples that set by the current time into the inherited transformation.
 * Until onSizeChanged has run, animationSet is null and isFinished reports true.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.AnimationSet;

import com.alterel.phone.memory.booster.cleaner.R;

public final class DoneRocketSprite extends AnimSprite {

	private final PointF startPoint = new PointF();
	private final PointF endPoint = new PointF();
	private Bitmap rocketBitmap;
	private Paint linePaint = new Paint();
	private Paint bitmapPaint;
	private TranslationAnimation flightAnimation;
	private RotationAnimation scaleAnimation;
	private AnimationSet animationSet;

	public DoneRocketSprite(AnimScene scene) {
		super(scene);
		this.linePaint.setColor(-2130706433);
		this.linePaint.setAntiAlias(true);
		this.linePaint.setStrokeWidth(2.0f);
		this.bitmapPaint = new Paint(3);
		this.bitmapPaint.setAlpha(210);
		// The bitmap is decoded eagerly, since bounds and the start point both depend on its size.
		this.rocketBitmap = BitmapFactory.decodeResource(this.scene.getResources(), R.drawable.boost_anim_done_rocket);
		this.bounds.set(0.0f, 0.0f, (float) this.rocketBitmap.getWidth(), (float) this.rocketBitmap.getHeight());
	}

	@Override
	protected void onSizeChanged(int width, int height) {
		super.onSizeChanged(width, height);
		// Starting two bitmap widths left of x = 0 keeps the rocket out of view on the first
		// frame.
		this.startPoint.set((float) ((-this.rocketBitmap.getWidth()) * 2), (float) ScaleUtil.scaleByHeight(725, height));
		this.endPoint.set((float) ScaleUtil.scaleByWidth(600, width), (float) ScaleUtil.scaleByHeight(380, height));
		this.flightAnimation = new TranslationAnimation(this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y);
		this.flightAnimation.setDuration(3000);
		this.flightAnimation.setInterpolator(new BezierInterpolator2(0.0f, 1.18f, 0.08f, 0.88f));
		this.flightAnimation.reset();
		this.flightAnimation.start();
		// Tilt the rocket to follow its flight path.
		float rotationAngle = (float) (43.0d - BezierMath.angleOfDegrees((double) this.startPoint.x, (double) this.startPoint.y, (double) this.endPoint.x, (double) this.endPoint.y));
		// This rotates about the bitmap's middle, from the computed tilt back to 0 over one
		// second. Repeat mode 1 with count -1 restarts it without end.
		this.scaleAnimation = new RotationAnimation(this.bounds.width() / 2.0f, this.bounds.height() / 2.0f, rotationAngle, 0.0f);
		this.scaleAnimation.setDuration(1000);
		this.scaleAnimation.setStartOffset(10);
		this.scaleAnimation.setRepeatMode(1);
		this.scaleAnimation.setRepeatCount(-1);
		this.scaleAnimation.reset();
		this.scaleAnimation.start();
		// false lets each child keep its own interpolator, so the flight keeps its Bezier curve.
		this.animationSet = new AnimationSet(false);
		this.animationSet.addAnimation(this.scaleAnimation);
		this.animationSet.addAnimation(this.flightAnimation);
		this.animationSet.setStartOffset(10);
		this.animationSet.setDuration(3000);
		this.animationSet.reset();
		this.animationSet.start();
		this.transformation.clear();
	}

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		// Sampling the set fills transformation with the combined matrix of both children. The
		// flight position read further down is taken after this sampling.
		this.animationSet.getTransformation(currentTime, this.transformation);
		canvas.save();
		canvas.drawBitmap(this.rocketBitmap, this.transformation.getMatrix(), this.bitmapPaint);
		canvas.restore();
		canvas.save();
		// The trail is shifted down by 4/5 of the bitmap height less 8 pixels, so it sits below
		// the bitmap's top-left anchor.
		canvas.translate(0.0f, ((this.bounds.height() * 4.0f) / 5.0f) - 8.0f);
		// The line ends 20 pixels left of the current flight position.
		canvas.drawLine(this.startPoint.x, this.startPoint.y, this.flightAnimation.getX() - 20.0f, this.flightAnimation.getY(), this.linePaint);
		canvas.restore();
	}

	@Override
	public boolean isFinished() {
		return this.animationSet == null || this.animationSet.hasEnded();
	}
}
