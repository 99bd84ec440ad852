/*
 * Maps animation time to progress along a cubic Bezier from (0,0) to (1,1) with two caller-given
 * control points. For each input it scans the curve parameter t in steps of 1/4096 until the
 * curve's x reaches the input, then returns the curve's y at that t. cachedIndex keeps the scan
 * position between calls, so inputs are expected to rise during a run, and it resets once y passes
 * 0.999.
 */
package app.androidx;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/** 贝塞尔插值器 - 基于贝塞尔曲线控制点的动画插值器 */
public final class BezierInterpolator implements Interpolator {
    private static final int MAX_SAMPLES = 4096; // 最大采样点数量
    private final PointF controlPoint1 = new PointF(); // 第一个控制点
    private final PointF controlPoint2 = new PointF(); // 第二个控制点
    private int cachedIndex = 0; // 缓存索引，下次从此处继续查找

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        // 初始化控制点
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
    }

    @Override
    public float getInterpolation(float input) {
        int index;
        float currentX = input;
        // 从缓存位置开始查找匹配的X坐标
        for (index = this.cachedIndex; index < MAX_SAMPLES; ++index) {
            // t grows by 1/4096 per step, so index 2048 is t = 0.5.
            currentX = index * 1.0F / (float) MAX_SAMPLES;
            // 计算当前X坐标对应的贝塞尔曲线值
            double xValue =
                    BezierMath.cubicBezier(currentX, 0.0D, this.controlPoint1.x, this.controlPoint2.x, 1.0D);
            // 如果找到大于等于输入值的X，更新缓存并退出循环
            if (xValue >= (double) input) {
                this.cachedIndex = index;
                break;
            }
        }

        // 计算最终的Y坐标值
        double yValue =
                BezierMath.cubicBezier(currentX, 0.0D, this.controlPoint1.y, this.controlPoint2.y, 1.0D);
        // 如果Y值接近1，重置缓存
        if (yValue > 0.999D) {
            // Snapping to 1 makes the final value exact, and resetting lets the next run scan
            // again from t = 0.
            yValue = 1.0D;
            this.cachedIndex = 0;
        }

        return (float) yValue;
    }
}
