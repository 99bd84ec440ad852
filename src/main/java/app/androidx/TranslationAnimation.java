package app.androidx;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that moves linearly from (fromX, fromY) to (toX, toY), stores the current position for
 * getX and getY, and writes it as the matrix translation; for example, 0,0 to 100,50 at time 0.5
 * gives (50, 25).
 */
public final class TranslationAnimation extends Animation {

  private float fromX;
  private float fromY;
  private float toX;
  private float toY;
  private float currentX;
  private float currentY;

  public TranslationAnimation(float fromX, float fromY, float toX, float toY) {
    this.fromX = fromX;
    this.fromY = fromY;
    this.toX = toX;
    this.toY = toY;
    // Resetting here makes getX and getY return the start position before the first step.
    reset();
  }

  public float getX() {
    return currentX;
  }

  public float getY() {
    return currentY;
  }

  @Override
  public void reset() {
    super.reset();
    this.currentX = this.fromX;
    this.currentY = this.fromY;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    this.currentX = this.fromX + (this.toX - this.fromX) * interpolatedTime;
    this.currentY = this.fromY + (this.toY - this.fromY) * interpolatedTime;
    if ((t != null)) {
      // setTranslate replaces the whole matrix with this translation.
      t.getMatrix().setTranslate(this.currentX, this.currentY);
    }
  }
}
