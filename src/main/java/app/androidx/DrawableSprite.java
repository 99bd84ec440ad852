/*
 * Pulls a shape toward a fixed point while it spins, shrinks and fades, and hides it once the path
 * animation ends. setContent picks the drawable. Each time the sprite is reused, start builds an
 * AnimationSet of rotate, scale, spiral path and alpha animations. draw samples that set into
 * spriteTransformation and paints the drawable through its matrix and alpha. DrawableSpriteFactory
 * hands out new sprites through ObjectFactory.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import java.util.Random;

public final class DrawableSprite extends AnimSprite {
	/**
	 * This is the side of the square each shape is laid out in. GradientBallDrawable and
	 * TriangleDrawable also size their gradients and outlines from it.
	 */
	public static final float SIZE = DisplayUtils.dpToPx(80.0f);
	private Drawable drawable;
	private SpiralAnimation pathAnimation;
	private final Transformation spriteTransformation = new Transformation();
	private AnimationSet animationSet = new AnimationSet(false);

	public DrawableSprite(AnimScene scene) {
		super(scene);
	}

	// Type 0 uses the given drawable, 1 a gradient ball, 2 a triangle.
	public void setContent(Drawable shapeDrawable, int shapeType) {
		// Any other type leaves the previous drawable in place.
		switch (shapeType) {
			case 0:
				this.drawable = shapeDrawable;
				return;
			case 1:
				this.drawable = new GradientBallDrawable();
				return;
			case 2:
				this.drawable = new TriangleDrawable();
				return;
			default:
		}
	}

	public void start(Random random, int width, int height) {
		// Without content, nothing is built and visibility is left unchanged.
		if (this.drawable == null) {
			return;
		}
		this.drawable.setFilterBitmap(true);
		this.bounds.set(0.0f, 0.0f, SIZE, SIZE);
		int centerX = width / 2;
		// This is the same point as the spin center of BlackHoleSprite and the target of
		// RocketSprite and MeteorSprite.
		int centerY = ScaleUtil.scaleByHeight(800, height);
		// nextInt(11) gives 0 to 10, and toRadians(n) * 36 is 36n degrees expressed in radians.
		// For n = 5 that is 180 degrees, or pi. n = 0 and n = 10 point the same way.
		this.pathAnimation = new SpiralAnimation(((float) Math.toRadians((double) random.nextInt(11))) * 36.0f);
		this.pathAnimation.setCenter(centerX, centerY);
		Animation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator(2.0f));
		alphaAnimation.setStartOffset(0);
		// Type 1 is RELATIVE_TO_SELF, so rotate and scale pivot at the middle of the SIZE square
		// once initialize has resolved them.
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setRepeatMode(1);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, 1, 0.5f, 1, 0.5f);
		scaleAnimation.setRepeatMode(1);
		// false keeps each child's own interpolator, so only the alpha and rotate curves
		// accelerate.
		this.animationSet = new AnimationSet(false);
		this.animationSet.addAnimation(rotateAnimation);
		this.animationSet.addAnimation(scaleAnimation);
		this.animationSet.addAnimation(this.pathAnimation);
		this.animationSet.addAnimation(alphaAnimation);
		// All four children share one duration: 1000, 1100, 1200 or 1300 ms.
		this.animationSet.setDuration((long) ((random.nextInt(4) * 100) + 1000));
		// initialize resolves the relative pivots against the SIZE square and passes the set's
		// duration to the children. start is never called, so the start time is taken from the
		// first getTransformation.
		this.animationSet.initialize((int) this.bounds.width(), (int) this.bounds.height(), width, height);
		this.spriteTransformation.clear();
		setVisible(true);
	}

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		this.animationSet.getTransformation(currentTime, this.spriteTransformation);
		if (this.drawable != null && this.animationSet.hasStarted()) {
			this.drawable.setBounds((int) this.bounds.left, (int) this.bounds.top, (int) this.bounds.right, (int) this.bounds.bottom);
			this.drawable.setAlpha((int) (this.spriteTransformation.getAlpha() * 255.0f));
			canvas.save();
			canvas.concat(this.spriteTransformation.getMatrix());
			// Clipping to the untransformed bounds after the concat trims anything the drawable
			// paints outside its SIZE square.
			canvas.clipRect(this.bounds);
			this.drawable.draw(canvas);
			canvas.restore();
		}
		// Once the path animation ends the sprite hides itself, and isFinished then reports true.
		if (isVisible() && this.pathAnimation.hasEnded()) {
			setVisible(false);
		}
	}

	@Override
	public boolean isFinished() {
		return !isVisible() || this.pathAnimation.hasEnded() || this.animationSet.hasEnded();
	}

	public static final class DrawableSpriteFactory implements ObjectFactory {
		AnimScene host;

		public DrawableSpriteFactory(AnimScene host) {
			this.host = host;
		}

		/**
		 * This is equivalent to calling the constructor.
		 */
		public static DrawableSpriteFactory of(AnimScene host) {
			return new DrawableSpriteFactory(host);
		}

		public DrawableSprite createSprite() {
			return new DrawableSprite(this.host);
		}

		@Override
		public Object create() {
			return createSprite();
		}

	}
}
