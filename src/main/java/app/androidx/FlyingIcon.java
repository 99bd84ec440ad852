/*
 * A phase-driven layer that flies one drawable from a random point above the view to a point near
 * the lower middle, shrinking, spinning and fading on the way. startAnimation builds a fresh
 * AnimationSet with new random values. When that set ends it calls startAnimation again, until
 * markCancelled is called. Drawing happens only in the enter and hold phases, and reset cancels a
 * running set without triggering a restart.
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
import android.view.animation.TranslateAnimation;

import com.alterel.phone.memory.booster.cleaner.R;

public final class FlyingIcon extends PhaseLayer {
  /**
   * Drawable resources for the default icons; IconFlowLayer creates one FlyingIcon per entry.
   */
  public static final int[] iconResIds = new int[] {
      R.drawable.clean_main_item_big_file_icon, R.drawable.clean_main_item_ad_icon,
      R.drawable.clean_main_item_residue_icon, R.drawable.clean_main_item_temp_file_icon
  };

  /**
   * Reused on every frame to receive the set's transform, instead of allocating one per draw.
   */
  private final Transformation transformation6 = new Transformation();
  private final static int ICON_SIZE = DisplayUtils.dpToPx(100);

  private Drawable icon;
  private Animation fadeAnimation;
  private Animation scaleAnimation;
  private Animation rotateAnimation;
  private Animation translateAnimation;
  private AnimationSet animationSet;
  /**
   * Once set, the current flight still finishes but no new one is started.
   */
  private boolean cancelled = false;

  /**
   * When true, each flight waits an extra random 0–1999 ms before starting.
   */
  private boolean randomDelay;

  public FlyingIcon(AnimScene scene, boolean randomDelay) {
    super(scene);
    this.animationSet = new AnimationSet(true);
    this.fadeAnimation = new AlphaAnimation(0.9f, 0f);
    this.scaleAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    this.rotateAnimation =
        new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    this.translateAnimation = new TranslateAnimation(0, 0, 0, 0);
    this.randomDelay = randomDelay;
    // The icon box is 1.2 times the common icon width. The set is initialized with this box as its
    // own size, so the relative 0.5 pivots fall on the box centre.
    float size = scene.getResources().getDimension(R.dimen.common_icon_width);
    size *= 1.2f;
    bounds.set(0, 0, size, size);
    scaleAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setInterpolator(new AccelerateInterpolator());
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  @Override
  protected void onSizeChanged(final int width, final int height) {
    super.onSizeChanged(width, height);
    // A size change starts a new flight, with end points computed from the new size.
    startAnimation(width, height);
  }

  public void startAnimation(final int width, final int height) {
    // x goes from a random value in [width/4, 3*width/4) to width/2, and y goes from 64 dp above
    // the top to 26 dp above three quarters of the height; for width 1080 the start x lies between
    // 270 and 809.
    translateAnimation =
        new TranslateAnimation(Animation.ABSOLUTE, width / 4 + BezierMath.RANDOM.nextInt(width / 2),
            Animation.ABSOLUTE, width / 2, Animation.ABSOLUTE, -DisplayUtils.dpToPx(64),
            Animation.ABSOLUTE, height * 3 / 4 - DisplayUtils.dpToPx(26));
    // A new set is made for each flight because the translation changes; the scale, rotation and
    // fade objects are reused.
    animationSet = new AnimationSet(true);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(rotateAnimation);
    animationSet.addAnimation(translateAnimation);
    animationSet.addAnimation(fadeAnimation);
    animationSet.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {}

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        if (!cancelled) {
          // Chains the next flight with the same size; markCancelled or reset breaks the chain.
          startAnimation(width, height);
        }
      }
    });
    // The duration set on the set applies to all four children: 800, 900 or 1000 ms.
    animationSet.setDuration(800 + BezierMath.RANDOM.nextInt(3) * 100);
    // Every flight starts at least 100 ms late, and with randomDelay up to 2099 ms late.
    animationSet.setStartOffset((randomDelay ? BezierMath.RANDOM.nextInt(2000) : 0) + 100);
    animationSet.initialize((int) bounds.width(), (int) bounds.height(), width, height);
    transformation6.clear();
    setVisible(true);
  }

  /**
   * Re-initializes the existing set for a new parent size without choosing new random points,
   * unlike startAnimation; it does nothing when there is no set.
   */
  public void updateSize(final int width, final int height) {
    if (animationSet != null) {
      animationSet.initialize((int) bounds.width(), (int) bounds.height(), width, height);
      transformation6.clear();
      setVisible(true);
    }
  }

  @Override
  public void drawEnter(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    drawIcon(canvas, msMove);
  }

  @Override
  public void drawHold(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    drawIcon(canvas, msMove);
  }

  /**
   * msMove serves as the animation clock. Nothing is drawn without an icon, or before the set
   * reports that it has started.
   */
  private void drawIcon(Canvas canvas, long currentTime) {
    if (icon == null)
      return;
    animationSet.getTransformation(currentTime, transformation6);
    if (animationSet.hasStarted()) {
      icon.setBounds((int) this.bounds.left, (int) this.bounds.top, (int) this.bounds.right,
          (int) this.bounds.bottom);
      // The transform's alpha (0.9 down to 0) becomes the drawable's 0–255 alpha; for example,
      // 0.45 gives 114.
      icon.setAlpha((int) (255f * transformation6.getAlpha()));
      canvas.save();
      canvas.concat(transformation6.getMatrix());
      // The clip applies in transformed coordinates, so the drawable cannot paint outside its
      // moving box.
      canvas.clipRect(bounds);
      icon.draw(canvas);
      canvas.restore();
      // setAlpha changes the drawable itself, so full opacity is restored after drawing.
      icon.setAlpha(255);
    }
  }

  @Override
  public boolean isFinished() {
    return super.isFinished();
  }

  @Override
  public void reset() {
    super.reset();
    if (animationSet != null) {
      // The listener is removed before cancel because cancelling a started animation fires
      // onAnimationEnd, which would otherwise start a new flight.
      if (!animationSet.hasEnded()) {
        animationSet.setAnimationListener(null);
        animationSet.cancel();
      }
    }
  }

  @Override
  public void drawExit(Canvas canvas, int width, int height, long msMove, long msCurrent) {}

  public void markCancelled() {
    this.cancelled = true;
  }
}
