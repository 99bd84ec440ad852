/*
 * Restarts its BallAnimator's forward animation whenever the watched animation ends, which keeps
 * the forward cycle looping; BallAnimator attaches it to the fade of its forward set. The start
 * and repeat callbacks do nothing.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.view.animation.Animation;

/** 动画结束监听器 - 用于控制球体动画的循环流程 */
final class ForwardEndListener implements Animation.AnimationListener {
    // 所属的BallAnimator实例
    @NonNull
    private final BallAnimator owner;

    ForwardEndListener(@NonNull BallAnimator owner) {
        this.owner = owner;
    }

    // 动画开始时的回调
    @Override
    public final void onAnimationStart(Animation animation) {
        // 空实现，不需要处理动画开始事件
    }

    // 动画结束时的回调
    @Override
    public final void onAnimationEnd(Animation animation) {
        // 当前动画结束后，启动下一个正向动画，实现循环
        owner.startForward();
    }

    // 动画重复时的回调
    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 空实现，不需要处理动画重复事件
    }
}
