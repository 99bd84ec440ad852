/*
 * Static helpers that build, configure and immediately start Android property animators on a View,
 * returning the animator so the caller can cancel or inspect it later, for example through
 * cancelIfActive. Each builder follows the same order: create the animator, set duration and start
 * delay (plus repeat count and interpolator where offered), attach the optional listener, then
 * start. A null target skips all of that, so single-animator methods return null and the two
 * fade-and-slide methods return an empty list. The presets pulseScale, shake and breathe fix
 * durations, keyframes and infinite repeat on top of the general builders.
 */
package app.androidx;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/** 值动画工具类 - 简化属性动画的创建和管理 */
public final class AnimatorUtils {

    /** 取消活跃的动画 */
    public static void cancelIfActive(Animator animator) {
        if (animator != null) {
            // isStarted is also true while an animator is still waiting out its start delay, when
            // isRunning is false, so checking both lets a delayed animator be cancelled before its
            // first frame.
            if (animator.isStarted() || animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    /**
     * 水平滑动动画
     *
     * @param target 目标视图
     * @param from 起始X位置
     * @param to 结束X位置
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator slideHorizontal(
            View target,
            int from,
            int to,
            long duration,
            long delay,
            Animator.AnimatorListener listener) {
        ObjectAnimator animator = null;
        if (target != null) {
            // The from and to ints become float keyframes for translationX, an offset from the
            // view's layout position, so 0 is its laid-out place and from -200 to 0 slides it in
            // from 200 px to the left.
            animator = ObjectAnimator.ofFloat(target, "translationX", from, to);
            animator.setDuration(duration);
            animator.setStartDelay(delay);

            if (listener != null) {
                animator.addListener(listener);
            }

            // The animator is already live when returned, so callers keep it only to cancel or
            // query it and must not start it again.
            animator.start();
        }
        // Null whenever target is null, so callers must check the result before using it.
        return animator;
    }

    /**
     * 垂直滑动动画
     *
     * @param target 目标视图
     * @param from 起始Y位置
     * @param to 结束Y位置
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator slideVertical(
            View target,
            int from,
            int to,
            long duration,
            long delay,
            Animator.AnimatorListener listener) {
        ObjectAnimator animator = null;
        if (target != null) {
            // Same flow as slideHorizontal but on translationY, where positive values move the
            // view down; fadeOutAndSlide and fadeInAndSlide build their slide through this method.
            animator = ObjectAnimator.ofFloat(target, "translationY", from, to);
            animator.setDuration(duration);
            animator.setStartDelay(delay);

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * Y轴位置动画（使用View.Y属性）
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @param values 动画值数组
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator animateYPosition(
            View target,
            long duration,
            long delay,
            Animator.AnimatorListener listener,
            float... values) {
        ObjectAnimator animator = null;
        if (target != null) {
            // View.Y is the absolute position (top plus translationY), not an offset; several
            // values are keyframes spaced evenly over the duration, and a single value animates
            // from the view's current Y to that value.
            animator = ObjectAnimator.ofFloat(target, View.Y, values);
            animator.setDuration(duration);
            animator.setStartDelay(delay);

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * 淡出滑动动画组合（向上淡出并平移）
     *
     * @param target 目标视图
     * @param distance 滑动距离（像素）
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return 动画列表
     */
    public static List<ObjectAnimator> fadeOutAndSlide(
            View target, int distance, long duration, long delay, Animator.AnimatorListener listener) {
        // Filled only when target is non-null, always in the order alpha then slide, so callers
        // can index 0 for the fade and 1 for the slide.
        List<ObjectAnimator> animators = new ArrayList<>();
        if (target != null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
            alpha.setDuration(duration);
            alpha.setStartDelay(delay);

            if (listener != null) {
                // Only the alpha animator gets the listener, so its callbacks fire once; the slide
                // shares duration and delay, so both end together.
                alpha.addListener(listener);
            }

            // Moves from translationY 0 to -distance, so distance 50 ends 50 px above the layout
            // position; slideVertical starts this animator itself, just before alpha starts below.
            ObjectAnimator slide = slideVertical(target, 0, -distance, duration, delay, null);

            // The two animators are started one after the other with identical timing, so they run
            // in step without an AnimatorSet.
            alpha.start();
            animators.add(alpha);
            animators.add(slide);
        }
        return animators;
    }

    /**
     * 淡入滑动动画组合（从下方淡入）
     *
     * @param target 目标视图
     * @param distance 滑动距离（像素）
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return 动画列表
     */
    public static List<ObjectAnimator> fadeInAndSlide(
            View target, int distance, long duration, long delay, Animator.AnimatorListener listener) {
        List<ObjectAnimator> animators = new ArrayList<>();
        if (target != null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
            alpha.setDuration(duration);
            alpha.setStartDelay(delay);

            if (listener != null) {
                alpha.addListener(listener);
            }

            // Runs from distance to 0, so a positive distance rises into place from below while
            // alpha goes from 0 to 1.
            ObjectAnimator slide = slideVertical(target, distance, 0, duration, delay, null);

            alpha.start();
            animators.add(alpha);
            animators.add(slide);
        }
        return animators;
    }

    /**
     * 淡入动画
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator fadeIn(
            View target, long duration, long delay, Animator.AnimatorListener listener) {
        ObjectAnimator animator = null;
        if (target != null) {
            // Ignores the view's current alpha and always runs from fully transparent to fully
            // opaque.
            animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
            animator.setDuration(duration);
            animator.setStartDelay(delay);

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * Y轴旋转动画（3D翻转效果）
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param repeatCount 重复次数 (-1表示无限循环)
     * @param listener 动画监听器（可选）
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator rotateY(
            View target,
            long duration,
            long delay,
            int repeatCount,
            Animator.AnimatorListener listener) {
        ObjectAnimator animator = null;
        if (target != null) {
            // A full 360 degree turn about the vertical axis; since 360 looks the same as 0, each
            // repeat continues without a visible jump, and repeatCount -1 spins until cancelled.
            animator = ObjectAnimator.ofFloat(target, "rotationY", 0f, 360f);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setRepeatCount(repeatCount);
            // The easing applies to each cycle, so a repeating spin slows almost to a stop at
            // every full turn.
            animator.setInterpolator(new AccelerateDecelerateInterpolator());

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * 淡出重复动画
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param repeatCount 重复次数
     * @param listener 动画监听器（可选）
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator fadeOutRepeat(
            View target,
            long duration,
            long delay,
            int repeatCount,
            Animator.AnimatorListener listener) {
        ObjectAnimator animator = null;
        if (target != null) {
            animator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            // No repeat mode is set, so each repeat restarts from alpha 1, giving a blink;
            // repeatCount 0 plays once and 2 plays three times in total.
            animator.setRepeatCount(repeatCount);

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * Alpha动画（自定义透明度范围）
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param repeatCount 重复次数 (-1表示无限循环)
     * @param listener 动画监听器（可选）
     * @param values 动画值数组
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator animateAlpha(
            View target,
            long duration,
            long delay,
            int repeatCount,
            Animator.AnimatorListener listener,
            float... values) {
        ObjectAnimator animator = null;
        if (target != null) {
            // values are keyframes spaced evenly over the duration, for example 1, 0.3, 1 dims to
            // 0.3 halfway through and restores by the end.
            animator = ObjectAnimator.ofFloat(target, "alpha", values);
            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount);
            animator.setStartDelay(delay);
            // Linear timing keeps the keyframe spacing literal, so elapsed time maps directly to
            // position in the values array.
            animator.setInterpolator(new LinearInterpolator());

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * 旋转动画（自定义旋转角度）
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param repeatCount 重复次数 (-1表示无限循环)
     * @param listener 动画监听器（可选）
     * @param values 动画值数组
     * @return ObjectAnimator对象
     */
    public static ObjectAnimator animateRotation(
            View target,
            long duration,
            long delay,
            int repeatCount,
            Animator.AnimatorListener listener,
            float... values) {
        ObjectAnimator animator = null;
        if (target != null) {
            // 2D rotation in degrees about the view's pivot; shake feeds it small angle keyframes.
            animator = ObjectAnimator.ofFloat(target, "rotation", values);
            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount);
            animator.setStartDelay(delay);
            animator.setInterpolator(new LinearInterpolator());

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();
        }
        return animator;
    }

    /**
     * 缩放动画（自定义缩放范围）
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param repeatCount 重复次数 (-1表示无限循环)
     * @param listener 动画监听器（可选）
     * @param values 动画值数组
     * @return ValueAnimator对象
     */
    public static ValueAnimator animateScale(
            View target,
            long duration,
            long delay,
            int repeatCount,
            Animator.AnimatorListener listener,
            float... values) {
        ValueAnimator animator = null;
        if (target != null) {
            // A plain ValueAnimator with no target, so the update listener below applies each
            // value, letting one animator drive scaleX and scaleY together.
            animator = ValueAnimator.ofFloat(values);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setRepeatCount(repeatCount);
            animator.setInterpolator(new LinearInterpolator());

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The Float from ofFloat is unboxed and written to both axes, so the
                            // view scales uniformly about its pivot.
                            float animatedValue = (float) animation.getAnimatedValue();
                            target.setScaleX(animatedValue);
                            target.setScaleY(animatedValue);
                        }
                    });

            animator.start();
        }
        return animator;
    }

    /**
     * 高度动画
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @param values 动画值数组
     * @return ValueAnimator对象
     */
    public static ValueAnimator animateHeight(
            View target,
            long duration,
            long delay,
            Animator.AnimatorListener listener,
            int... values) {
        ValueAnimator animator = null;
        if (target != null) {
            // Integer keyframes in pixels, for example 0 then 300 grows the view from 0 to 300 px
            // high.
            animator = ValueAnimator.ofInt(values);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setInterpolator(new LinearInterpolator());

            // The params are read once before starting and the same object is changed and
            // reapplied on every frame, so the target must already have layout params, otherwise
            // the first update fails.
            final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            if (listener != null) {
                animator.addListener(listener);
            }

            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer animatedValue = (Integer) animation.getAnimatedValue();
                            layoutParams.height = animatedValue.intValue();
                            // Reassigning the params signals the change to the view, so the new
                            // height is measured in the next layout pass.
                            target.setLayoutParams(layoutParams);
                            target.requestLayout();
                        }
                    });

            animator.start();
        }
        return animator;
    }

    /**
     * 脉冲缩放动画（预设动画效果）
     *
     * @param target 目标视图
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return ValueAnimator对象
     */
    public static ValueAnimator pulseScale(
            View target, int delay, Animator.AnimatorListener listener) {
        // Ten values give nine intervals of about 178 ms over 1600 ms: the six 1.0 values hold
        // still for about 889 ms, then 1.05, 0.98, 1.02 and 1.0 form a quick bounce, repeated
        // forever; delay is an int widened to long.
        return animateScale(
                target,
                1600L,
                delay,
                -1, // 无限循环
                listener,
                1.0F,
                1.0F,
                1.0F,
                1.0F,
                1.0F,
                1.0F,
                1.05F,
                0.98F,
                1.02F,
                1.0F);
    }

    /**
     * 抖动动画（预设摇晃效果）
     *
     * @param target 目标视图
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return ValueAnimator对象
     */
    public static ValueAnimator shake(
            View target, int delay, Animator.AnimatorListener listener) {
        // Same timing as pulseScale but on rotation: still for about 889 ms, then -2, 1, -0.5 and
        // 0 degrees as a short wobble; the ObjectAnimator is returned as its ValueAnimator
        // supertype.
        return animateRotation(
                target,
                1600L,
                delay,
                -1, // 无限循环
                listener,
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                -2.0F,
                1.0F,
                -0.5F,
                0.0F);
    }

    /**
     * 呼吸灯效果动画
     *
     * @param target 目标视图
     * @param delay 延迟时间（毫秒）
     * @param listener 动画监听器（可选）
     * @return ValueAnimator对象
     */
    public static ValueAnimator breathe(
            View target, int delay, Animator.AnimatorListener listener) {
        ValueAnimator animator = null;
        if (target != null) {
            // Five values give four 625 ms steps over 2500 ms: shrink to 0.9 by 625 ms, back to
            // 1.0 by 1250 ms, then hold until the cycle restarts.
            animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 1.0F, 1.0F);
            animator.setDuration(2500L);
            animator.setStartDelay(delay);
            animator.setRepeatCount(-1); // 无限循环
            animator.setInterpolator(new LinearInterpolator());

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float animatedValue = (float) animation.getAnimatedValue();
                            target.setScaleX(animatedValue);
                            target.setScaleY(animatedValue);
                            // Alpha is derived linearly from the scale: 1.0 gives 4.6 - 3.6 = 1.0
                            // and 0.9 gives 4.14 - 3.6 = 0.54, so the view dims to about half
                            // while it shrinks.
                            target.setAlpha(animatedValue * 4.6F - 3.6F);
                        }
                    });

            animator.start();
        }
        return animator;
    }

    /**
     * 重复次数可配置的呼吸灯效果动画
     *
     * @param target 目标视图
     * @param duration 动画时长（毫秒）
     * @param delay 延迟时间（毫秒）
     * @param repeatCount 重复次数
     * @param listener 动画监听器（可选）
     * @return ValueAnimator对象
     */
    public static ValueAnimator breatheRepeat(
            View target,
            int duration,
            int delay,
            int repeatCount,
            Animator.AnimatorListener listener) {
        ValueAnimator animator = null;
        if (target != null) {
            // Same keyframes and alpha mapping as breathe, but with caller-chosen duration and
            // repeat count; the int duration and delay widen to long.
            animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 1.0F, 1.0F);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setRepeatCount(repeatCount);
            animator.setInterpolator(new LinearInterpolator());

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float animatedValue = (float) animation.getAnimatedValue();
                            target.setScaleX(animatedValue);
                            target.setScaleY(animatedValue);
                            target.setAlpha(animatedValue * 4.6F - 3.6F);
                        }
                    });

            animator.start();
        }
        return animator;
    }
}
