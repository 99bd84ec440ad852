package app.androidx;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * a object used for generate float value by animation.
 */
public final class FloatAnimation extends Animation {

  private float currentValue;
  private float startValue;
  private float endValue;

  public FloatAnimation(float startValue, float endValue) {
    this.startValue = startValue;
    this.endValue = endValue;
    currentValue = this.startValue;
  }

  @Override
  public void reset() {
    super.reset();
    this.currentValue = this.startValue;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    // At exactly 1 the end value is assigned directly, so the final value equals endValue;
    // otherwise it is linear, e.g. 0 to 100 at 0.25 gives 25.
    if (interpolatedTime == 1f) {
      this.currentValue = this.endValue;
      return;
    } else {
      this.currentValue = this.startValue + (this.endValue - this.startValue) * interpolatedTime;
    }
  }

  public float getValue() {
    return currentValue;
  }
}
