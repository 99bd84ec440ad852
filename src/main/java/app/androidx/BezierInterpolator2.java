/*
 * Maps animation progress through a cubic Bezier curve from (0,0) to (1,1) with the two given
 * control points. It scans 4096 evenly spaced curve parameters for the first whose x value reaches
 * the input, then returns the curve's y at that parameter. lastIndex resumes each scan from the
 * previous match, so inputs are expected to rise, and it resets once the output nears 1.
 */
package app.androidx;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 贝塞尔曲线动画插值器.
 */
public final class BezierInterpolator2 implements Interpolator {
  private static final int SAMPLE_COUNT = 4096;

  private final PointF controlPoint1;
  private final PointF controlPoint2;
  private int lastIndex = 0;

  /**
   * @param x1 贝塞尔曲线控制点坐标x1
   * @param y1 贝塞尔曲线控制点坐标y1
   * @param x2 贝塞尔曲线控制点坐标x2
   * @param y2 贝塞尔曲线控制点坐标y2
   */
  public BezierInterpolator2(float x1, float y1, float x2, float y2) {
    this.controlPoint1 = new PointF();
    this.controlPoint2 = new PointF();

    this.controlPoint1.x = x1;
    this.controlPoint1.y = y1;
    this.controlPoint2.x = x2;
    this.controlPoint2.y = y2;
  }

  public float getInterpolation(float input) {
    float t = input;
    // If no sample reaches the input, t ends at the last sample, 4095/4096.
    for (int i = lastIndex; i < SAMPLE_COUNT; ++i) {
      t = i * 1f / SAMPLE_COUNT;
      double x1 = BezierMath.cubicBezier(t, 0.0, this.controlPoint1.x, this.controlPoint2.x, 1);
      if (x1 >= input) {
        lastIndex = i;
        break;
      }
    }
    double y = BezierMath.cubicBezier(t, 0, controlPoint1.y, controlPoint2.y, 1);
    // Outputs above 0.999 snap to exactly 1, and the index returns to 0 so a replayed animation
    // scans from the start.
    if (y > 0.999) {
      y = 1;
      lastIndex = 0;
    }
    return (float) y;
  }

}
