/*
 * Shoots a meteor bitmap from beyond the left or right edge toward a fixed point, turned to face
 * along its path and fading as it goes. launch builds a new AnimationSet of a fixed rotate, a
 * translate and an alpha animation, with a random duration and start delay. draw samples the set
 * into spriteTransformation and draws the bitmap through the resulting matrix and alpha. The scene
 * must be a BoostScreen, because the constructor casts it and draw checks it every frame.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.Random;

public final class MeteorSprite extends AnimSprite {
	private AnimationSet animationSet = new AnimationSet(false);
	private BoostScreen host;
	private Bitmap bitmap;
	private Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
	private Animation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
	private Animation rotateAnimation = new RotateAnimation(0.0f, 0.0f);
	private final Transformation spriteTransformation = new Transformation();
	private Paint paint;

	public MeteorSprite(AnimScene scene) {
		super(scene);
		this.host = (BoostScreen) scene;
		this.paint = new Paint(3);
	}

	public void launch(Random random, int width, int height) {
		if (this.bitmap == null) {
			// The image is chosen once and kept for every later launch. meteor1 is used when
			// nextInt(3) is 1, one time in three, and meteor2 otherwise.
			this.bitmap = BitmapFactory.decodeResource(this.scene.getResources(),
							random.nextInt(3) == 1 ? R.drawable.boost_anim_meteor1 : R.drawable.boost_anim_meteor2);
		}
		this.bounds.set(0.0f, 0.0f, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
		int targetX = width / 2;
		int targetY = ScaleUtil.scaleByHeight(800, height);
		// Start off-screen on the left or the right.
		int startX = random.nextInt(2) == 0 ? (int) ((-this.bounds.width()) * 2.0f) : (int) (((float) width) + this.bounds.width());
		// nextInt(height + height/4) minus height/4 spans from a quarter height above the top to
		// just above the bottom edge. For height 1920 that range is -480 to 1919.
		int startY = random.nextInt(height + (height / 4)) - (height / 4);
		// Type 0 is ABSOLUTE, so these values are pixel positions.
		this.translateAnimation = new TranslateAnimation(0, (float) startX, 0, (float) targetX, 0, (float) startY, 0, (float) targetY);
		this.alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
		// Point the meteor along its path towards the target.
		this.rotation = (float) (225.0f + Math.toDegrees(Math.atan(((double) (targetY - startY)) * 1.0d / ((double) (targetX - startX)))));
		// atan only returns -90 to 90 degrees, so a start to the right of the target needs another
		// half turn to face back toward it. Example: a level path from the left gives 225, and the
		// same path from the right gives 405.
		if (targetX < startX) {
			this.rotation += 180.0f;
		}
		// Equal from and to angles hold a fixed heading about the bitmap's center.
		this.rotateAnimation = new RotateAnimation(this.rotation, this.rotation, 1, 0.5f, 1, 0.5f);
		// true makes the set's AccelerateInterpolator apply to every child.
		this.animationSet = new AnimationSet(true);
		this.animationSet.addAnimation(this.rotateAnimation);
		this.animationSet.addAnimation(this.translateAnimation);
		this.animationSet.addAnimation(this.alphaAnimation);
		this.animationSet.setInterpolator(new AccelerateInterpolator());
		// The duration is 800 to 1000 ms in 100 ms steps, and the start is delayed by 0 to 799 ms.
		this.animationSet.setDuration((long) ((random.nextInt(3) * 100) + 800));
		this.animationSet.setStartOffset((long) random.nextInt(800));
		this.animationSet.initialize((int) this.bounds.width(), (int) this.bounds.height(), width, height);
		this.spriteTransformation.clear();
	}

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		// While the host is not at normal speed, the set is neither sampled nor drawn.
		if (!this.host.isNormalSpeed()) {
			return;
		}
		this.animationSet.getTransformation(currentTime, this.spriteTransformation);
		if (this.bitmap != null) {
			this.paint.setAlpha((int) (this.spriteTransformation.getAlpha() * 255.0f));
			canvas.drawBitmap(this.bitmap, this.spriteTransformation.getMatrix(), this.paint);
		}
	}

	@Override
	public boolean isFinished() {
		return this.animationSet.hasEnded();
	}
}
