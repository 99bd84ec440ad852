/*
 * Moves a view along a cubic Bezier curve while fading it from 0.95 alpha to fully transparent.
 * The four curve points are derived from a start point, an end point and a distance, and
 * bezierCoordinate evaluates the curve on each frame.
 */
package app.androidx;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class BezierPathAnimation extends Animation {

  private PointF startPoint;
  private PointF controlPoint1;
  private PointF controlPoint2;
  private PointF endPoint;

  /**
   * The y values are stored negated and bezierCoordinate negates its result, so the curve runs
   * from (end.x, end.y) to (start.x/2 - distance, start.y*3/4 - distance); for start (400, 800),
   * end (100, 200) and distance 50 that is (100, 200) to (150, 550).
   */
  public BezierPathAnimation(PointF start, PointF end, int distance) {
    super();
    startPoint = new PointF(end.x, -end.y);
    controlPoint1 = new PointF(start.x / 2 - distance, -end.y + distance);
    controlPoint2 = new PointF(start.x / 2 - distance, -start.y / 2 + distance);
    endPoint = new PointF(start.x / 2 - distance, -start.y * 3 / 4 + distance);
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    t.getMatrix().setTranslate(bezierCoordinate(interpolatedTime, true),
        bezierCoordinate(interpolatedTime, false));
    // Alpha falls linearly in interpolated time: 0.95 at 0, about 0.475 at 0.5, and 0 at 1.
    t.setAlpha((float) (0.95 * (1 - interpolatedTime)));
  }

  /**
   * Evaluates (1-t)^3 P0 + 3t(1-t)^2 P1 + 3t^2(1-t) P2 + t^3 P3 on one axis; t = 0 gives the start
   * point and t = 1 the end point.
   */
  public float bezierCoordinate(float time, boolean isX) {
    if (isX) {
      return (float) (Math.pow(1 - time, 3) * startPoint.x + 3 * time * Math.pow(1 - time, 2)
          * controlPoint1.x + Math.pow(time, 2) * 3 * (1 - time) * controlPoint2.x + Math
            .pow(time, 3)
          * endPoint.x);
    } else {
      return (float) ((Math.pow(1 - time, 3) * startPoint.y + 3 * time * Math.pow(1 - time, 2)
          * controlPoint1.y + Math.pow(time, 2) * 3 * (1 - time) * controlPoint2.y + Math
            .pow(time, 3)
          * endPoint.y) * -1);
    }

  }

}
