/*
 * Restarts its BallAnimator's backward animation whenever the watched animation ends, keeping the
 * backward cycle looping; BallAnimator hooks it to the fade of its backward set. The other
 * callbacks are empty.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.view.animation.Animation;

/** 动画结束监听器，用于在反向动画结束后重新开始反向动画 */
final class ReverseEndListener implements Animation.AnimationListener {

    // 所属的 BallAnimator 实例
    private final BallAnimator owner;

    ReverseEndListener(@NonNull BallAnimator owner) {
        this.owner = owner;
    }

    // 动画开始时调用
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    // 动画结束时调用，重新开始反向动画
    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.startBackward();
    }

    // 动画重复时调用
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
