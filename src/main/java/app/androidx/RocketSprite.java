/*
 * Launches a two-frame rocket from beyond the left or right edge toward the same fixed point used
 * by the other sprites. It faces along its path, alternates frames and fades as it flies. launch
 * decodes the frames once, then builds a new AnimationSet of a fixed rotate, a translate and an
 * alpha animation, with a random duration and delay. draw samples that set every frame, picks a
 * frame through frameSelector, and draws it through the sampled matrix and alpha.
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

public final class RocketSprite extends AnimSprite {
	private AnimationSet animationSet = new AnimationSet(false);
	/**
	 * frameSelector is built with this length of 2, and its result indexes into this array.
	 */
	private Bitmap[] bitmaps = new Bitmap[2];
	private Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
	private Animation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
	private Animation rotateAnimation = new RotateAnimation(0.0f, 0.0f);
	private LoopCounter frameSelector = new LoopCounter(this.bitmaps.length);
	private final Transformation spriteTransformation = new Transformation();
	private Paint paint;

	public RocketSprite(AnimScene scene) {
		super(scene);
		this.paint = new Paint(3);
	}

    public void launch(Random random, int width, int height) {
        if (this.bitmaps[0] == null) {
            this.bitmaps[0] = BitmapFactory.decodeResource(this.scene.getResources(), R.drawable.boost_anim_rocket1);
        }
        if (this.bitmaps[1] == null) {
            this.bitmaps[1] = BitmapFactory.decodeResource(this.scene.getResources(), R.drawable.boost_anim_rocket2);
        }
        Bitmap bitmap = this.bitmaps[0];
        // Bounds come from the first frame only, and both frames are drawn with that matrix.
        this.bounds.set(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        int centerX = width / 2;
        int centerY = ScaleUtil.scaleByHeight(800, height);
        // Start off-screen on the left or the right.
        int startX = random.nextInt(2) == 0 ?(int) ((-this.bounds.width()) * 2.0f)  :(int) (((float) width) + this.bounds.width());
        // The start height ranges from a quarter height above the top to just above the bottom.
        // For height 1920 that range is -480 to 1919.
        int startY = random.nextInt(height + (height / 4)) - (height / 4);
        // Type 0 is ABSOLUTE, so positions are in pixels.
        this.translateAnimation = new TranslateAnimation(0, (float) startX, 0, (float) centerX, 0, (float) startY, 0, (float) centerY);
        this.alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
        // Point the rocket along its path towards the center.
        this.rotation = (float) (90.0f + Math.toDegrees(Math.atan(((double) (centerY - startY)) * 1.0d / ((double) (centerX - startX)))));
        // atan covers only -90 to 90 degrees, so a start right of center needs an extra half turn.
        // Example: start (-200, 0) toward (540, 960) gives 90 + atan(960/740), about 142.4. Start
        // (1280, 0) gives 90 - 52.4 + 180, about 217.6.
        if (centerX < startX) {
            this.rotation += 180.0f;
        }
        this.rotateAnimation = new RotateAnimation(this.rotation, this.rotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // true shares the AccelerateInterpolator among all three children.
        this.animationSet = new AnimationSet(true);
        this.animationSet.addAnimation(this.rotateAnimation);
        this.animationSet.addAnimation(this.translateAnimation);
        this.animationSet.addAnimation(this.alphaAnimation);
        this.animationSet.setInterpolator(new AccelerateInterpolator());
        // The duration is 700 to 1000 ms in 100 ms steps, with a start delay of 0 to 999 ms.
        this.animationSet.setDuration((long) ((random.nextInt(4) * 100) + 700));
        this.animationSet.setStartOffset((long) random.nextInt(1000));
        // initialize resolves the RELATIVE_TO_SELF pivot of the rotate against the bitmap size.
        this.animationSet.initialize((int) this.bounds.width(), (int) this.bounds.height(), width, height);
        this.spriteTransformation.clear();
    }

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		this.animationSet.getTransformation(currentTime, this.spriteTransformation);
		// frameSelector.update receives the current time and returns the frame index. A null frame
		// is skipped, while the set has still been sampled above.
		Bitmap frame = this.bitmaps[this.frameSelector.update(currentTime)];
		if (frame != null) {
			// The sampled alpha, from 1.0 down to 0.4, is scaled to the paint's 0 to 255 range.
			this.paint.setAlpha((int) (this.spriteTransformation.getAlpha() * 255.0f));
			canvas.drawBitmap(frame, this.spriteTransformation.getMatrix(), this.paint);
		}
	}

	@Override
	public boolean isFinished() {
		return this.animationSet.hasEnded();
	}
}
