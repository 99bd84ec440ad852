/*
 * Interpolates linearly between two numbers as longs for property animation. For example, start 10
 * and end 110 at fraction 0.25 give 35, with the product truncated toward zero.
 */
package app.androidx;

import android.animation.TypeEvaluator;

public final class LongEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Number) startValue, (Number) endValue);
    }

    public Long interpolate(float fraction, Number startValue, Number endValue) {
        long startLong = startValue.longValue();
        return (long) (startLong + (double) fraction * (endValue.longValue() - startLong));

    }
}
