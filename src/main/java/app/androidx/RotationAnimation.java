package app.androidx;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that turns from startAngle by angleDelta. Each step stores the current angle for
 * getAngle and sets the transformation matrix to that rotation, about the pivot unless the pivot
 * is (0,0).
 */
public final class RotationAnimation extends Animation {
  private float startAngle;
  private float angleDelta;
  private float pivotX;
  private float pivotY;
  private float currentAngle;

  public RotationAnimation(float pivotX, float pivotY, float startAngle, float endAngle) {
    this.startAngle = startAngle;
    // The fourth argument is stored as an amount to add, not an end angle: start 90 with 180
    // reaches 270 at time 1.
    this.angleDelta = endAngle;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    reset();
  }
  public RotationAnimation(float pivotX, float pivotY, float angle) {
    // Starting at 0, the given angle is both the amount and the final angle.
    this(pivotX, pivotY,0,angle);
  }
  public float getAngle() {
    return currentAngle;
  }

  @Override
  public void reset() {
    super.reset();
    this.currentAngle = this.startAngle;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    this.currentAngle = this.startAngle + this.angleDelta * interpolatedTime;
    if (t != null) {
      // A (0,0) pivot uses the origin form of setRotate.
      if (this.pivotX == 0 && this.pivotY == 0) {
        t.getMatrix().setRotate(this.currentAngle);
      } else {
        t.getMatrix().setRotate(this.currentAngle, 1.f * this.pivotX, 1.f * this.pivotY);
      }
    }
  }
}
