/*
 * Stateless double-precision geometry helpers: distances, extremes, angles, straight lines through
 * two points, ellipse membership and the cubic Bezier polynomial that BezierInterpolator samples.
 * Line helpers use slope-intercept form, and lineCoefficients feeds solveX and evaluateY. RANDOM
 * is a shared generator seeded with the current time.
 */
package app.androidx;

import android.graphics.PointF;

import java.util.Random;

/** 贝塞尔曲线数学工具类 - 提供贝塞尔曲线计算和几何运算的工具方法 */
public final class BezierMath {
  // 随机数生成器实例
  public static final Random RANDOM = new Random(System.currentTimeMillis());

  /** 计算两点之间的欧几里得距离 */
  public static double distance(double x1, double y1, double x2, double y2) {
    double dx = x2 - x1;
    double dy = y2 - y1;
    return Math.sqrt(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D));
  }

  /** 找出最大值 */
  public static double max(double... values) {
    // values[0] seeds the result, so at least one argument is required; an empty call throws
    // ArrayIndexOutOfBoundsException.
    double maxValue = values[0];
    for (double value : values) {
      if (value > maxValue) {
        maxValue = value;
      }
    }
    return maxValue;
  }

  /** 找出最小值 */
  public static double min(double... values) {
    double minValue = values[0];
    for (double value : values) {
      if (value < minValue) {
        minValue = value;
      }
    }
    return minValue;
  }

  /** 计算两点连线与水平线的夹角 */
  public static double angleOf(double x1, double y1, double x2, double y2) {
    double dist = distance(x1, y1, x2, y2);
    // Negating dy treats screen y as growing downward, so a point above the first gives a positive
    // angle; asin limits results to -π/2..π/2, so (0,0) to (1,-1) and (0,0) to (-1,-1) both give
    // π/4.
    return Math.asin(-(y2 - y1) / dist);
  }

  /** 计算两点连线与水平线的夹角（角度制） */
  public static double angleOfDegrees(double x1, double y1, double x2, double y2) {
    return Math.toDegrees(angleOf(x1, y1, x2, y2));
  }

  /** 计算并返回直线的斜率和截距 */
  public static double[] lineCoefficients(double x1, double y1, double x2, double y2) {
    // 计算斜率
    double slope = (y1 - y2) / (x1 - x2);
    // 计算截距
    double intercept = y1 - slope * x1;

    // For (0,1) and (2,5): slope (1-5)/(0-2) = 2, intercept 1 - 2*0 = 1; equal x values divide by
    // zero, giving an infinite or NaN slope.
    return new double[] {slope, intercept};
  }

  /** The y of the line y = a * x + b at x. */
  public static double evaluateLine(double a, double b, double x) {
    return a * x + b;
  }

  /** 根据点A、点B和Y值求解对应的X值 */
  public static double solveX(double x1, double y1, double x2, double y2, double y) {
    double[] coefficients = lineCoefficients(x1, y1, x2, y2);
    // Inverts y = slope*x + intercept, so the line through (0,1) and (2,5) at y = 5 gives (5-1)/2
    // = 2.
    return (y - coefficients[1]) / coefficients[0];
  }

  /** 根据点A、点B和X值求解对应的Y值 */
  public static double evaluateY(double x1, double y1, double x2, double y2, double x) {
    // 获取直线系数
    double[] coefficients = lineCoefficients(x1, y1, x2, y2);
    // 计算Y值
    return coefficients[0] * x + coefficients[1];
  }

  /** 判断点是否在椭圆内部 */
  public static boolean insideEllipse(PointF center, float a, float b, PointF point) {
    // 计算点到中心的x和y距离
    float dx = point.x - center.x;
    // a and b are the semi-axes along x and y, and points exactly on the boundary count as inside
    // because the test uses <=.
    float dy = point.y - center.y;

    // 椭圆方程：x²/a² + y²/b² <= 1
    return dx * dx / (a * a) + dy * dy / (b * b) <= 1.0F;
  }

  /** 计算直线方程的Y轴截距 */
  public static double intercept(double slope, double y, double x) {
    // Note the argument order slope, y, x: slope 2 through (3, 7) gives 7 - 6 = 1.
    return y - x * slope;
  }

  /** 三次贝塞尔曲线值计算 */
  public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
    // 计算翻转后的t值
    double revt = 1.0 - t;
    // 计算t和revt的幂
    double revt2 = revt * revt;
    // revt22 is (1-t)³; the return is the Bernstein form, equal to p0 at t = 0 and p3 at t = 1,
    // and at t = 0.5 the weights are 1/8, 3/8, 3/8, 1/8.
    double revt22 = revt2 * revt;
    double tt = t * t;
    double ttt = tt * t;

    // 贝塞尔曲线公式计算
    return revt22 * p0
        + revt2 * 3.0 * t * p1
        + revt * 3.0 * tt * p2
        + ttt * p3;
  }

  /** 计算 (y1 - y2) / x */
  public static double inverseSlope(double x, double y1, double y2) {
    return (y1 - y2) / x;
  }

  /** 根据直线方程和自变量计算因变量 */
  public static double evaluateLinear(double slope, double intercept, double x) {
    return x * slope + intercept;
  }

  /** 计算 (x2 - y1) / x1 */
  public static double slope(double x1, double y1, double x2) {
    // Divides by x1, so slope(2, 1, 5) is (5-1)/2 = 2.
    return (x2 - y1) / x1;
  }
}
