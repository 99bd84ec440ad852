/*
 * Drives one ImageView through a looping shrink-and-fade forward animation or a grow-and-appear
 * backward one. The constructor only builds two empty AnimationSets with shared timing;
 * setForwardAnimation or setBackwardAnimation must fill a set and attach its end listener before
 * the matching start method, which picks a random drawable from BALL_BACKGROUNDS and plays the
 * set. The end listener calls that start method again, so each set keeps replaying with a fresh
 * random image.
 */
package app.androidx;

import androidx.annotation.NonNull;
import com.alterel.phone.memory.booster.cleaner.R;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.util.Random;

/** 球动画工具类 - 管理球体的正向和反向动画 */
public final class BallAnimator {
    // 预定义的球体背景资源数组
    public static final int[] BALL_BACKGROUNDS = new int[]{
            R.drawable.ball_bg,
            R.drawable.ball_bg2,
            R.drawable.ball_bg3,
            R.drawable.ball_bg4,
            R.drawable.ball_bg5,
            R.drawable.ball_bg6,
            R.drawable.ball_bg7,
            R.drawable.ball_bg8,
            R.drawable.ball_bg9,
            R.drawable.ball_bg10
    };
    // 控制球正向动画的动画集合
    private AnimationSet forwardSet;
    // 用于随机选择背景资源
    private Random random;
    @NonNull
    private ImageView ball;
    // 控制球反向动画的动画集合
    private AnimationSet backwardSet;

    public BallAnimator(@NonNull ImageView ball, int index) {
        // Passing true makes every child use the set's interpolator.
        this.forwardSet = new AnimationSet(true);
        this.random = new Random();
        this.ball = ball;
        // 初始化正向动画集合
        forwardSet.setInterpolator(new LinearInterpolator());
        // index staggers balls by 300 ms each, so index 2 waits 600 ms, and the offset applies on
        // every replay, not only the first.
        forwardSet.setStartOffset(index * 300);
        // A set's duration is pushed down to its children, so the caller's animation also runs 400
        // ms.
        forwardSet.setDuration(400L);

        this.backwardSet = new AnimationSet(true);
        // 初始化反向动画集合
        backwardSet.setInterpolator(new LinearInterpolator());
        backwardSet.setStartOffset(index * 300);
        backwardSet.setDuration(400L);
    }

    /** 开始正向动画，随机替换球的背景资源 */
    public final void startForward() {
        // A new random image for each cycle; clearing first drops the running animation before the
        // set is started again.
        ball.setImageResource(BALL_BACKGROUNDS[random.nextInt(BALL_BACKGROUNDS.length)]);
        ball.clearAnimation();
        ball.startAnimation(forwardSet);
    }

    /** 设置正向动画的最终效果 */
    public final void setForwardAnimation(Animation scaleAnimation) {
        // Shrinks to 20 percent about the view's centre.
        Animation newScaleAnimation = new ScaleAnimation(
                1.0f, 0.2f,
                1.0f, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        // With three children present they are set by index instead of appended; the order is
        // always built-in scale, the caller's animation, then fade.
        if (forwardSet.getAnimations().size() == 3) {
            forwardSet.getAnimations().set(0, newScaleAnimation);
            forwardSet.getAnimations().set(1, scaleAnimation);
            forwardSet.getAnimations().set(2, fadeAnimation);
        } else {
            forwardSet.addAnimation(newScaleAnimation);
            forwardSet.addAnimation(scaleAnimation);
            forwardSet.addAnimation(fadeAnimation);
        }

        // The fade shares the set's timing, so its end marks the end of the cycle and starts the
        // next forward pass.
        fadeAnimation.setAnimationListener(new ForwardEndListener(this));
    }

    /** 开始反向动画，恢复球的大小和透明度 */
    final void startBackward() {
        // Package-private, reached from ReverseEndListener in the same package.
        ball.setImageResource(BALL_BACKGROUNDS[random.nextInt(BALL_BACKGROUNDS.length)]);
        ball.clearAnimation();
        ball.startAnimation(backwardSet);
    }

    /** 设置反向动画的最终效果 */
    public final void setBackwardAnimation(Animation animation) {
        // Grows from 20 percent back to full size about the centre, the mirror of the forward
        // shrink.
        Animation scaleAnimation = new ScaleAnimation(
                0.2f, 1.0f,
                0.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        if (backwardSet.getAnimations().size() == 3) {
            backwardSet.getAnimations().set(0, scaleAnimation);
            backwardSet.getAnimations().set(1, animation);
            backwardSet.getAnimations().set(2, fadeAnimation);
        } else {
            backwardSet.addAnimation(scaleAnimation);
            backwardSet.addAnimation(animation);
            backwardSet.addAnimation(fadeAnimation);
        }

        // As in the forward set, the fade's end triggers startBackward again, so the backward
        // cycle loops.
        fadeAnimation.setAnimationListener(new ReverseEndListener(this));
    }
}
