/*
 * A LinearLayout menu offering two exit actions, shown and hidden with a circular reveal anchored
 * at its top-right corner on Lollipop and later, and by plain visibility changes before that.
 * onFinishInflate binds both items to onClick, which hides the menu and later forwards the tapped
 * item to the registered listener. onSizeChanged, or show when no size is known yet, fills
 * revealRadius, which show and hide share. The running animator is recorded so show and hide
 * ignore calls made while it is in progress.
 */
package com.ixvevio.cmm.adplugin.locker.widget;

import com.alterel.phone.memory.booster.cleaner.R;

import app.androidx.MainHandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;

public class LockMenu extends LinearLayout implements View.OnClickListener {

    /** 菜单项点击回调 */
    private LockMenuPerformListener performListener;

    /** 圆形揭示动画的半径 */
    private int revealRadius;

    /** 菜单动画 */
    private Animator revealAnimator;

    public interface LockMenuPerformListener {
        /** 退出 */
        void onExit();

        /** 十分钟退出*/
        void onExitTenMinutes();
    }

    /**
     * Replaces any earlier listener; with null, a tap only hides the menu.
     */
    public void setLockMenuPerformListener(LockMenuPerformListener performListener){
        this.performListener = performListener;
    }

    public LockMenu(Context context) {
        super(context);
    }

    public LockMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LockMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 绑定事件
        findViewById(R.id.locker_menu_tv_exit).setOnClickListener(this);
        // Both item ids must exist in the inflated layout, or setOnClickListener is called on null
        // and throws.
        findViewById(R.id.locker_menu_tv_exit_ten_min).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // 隐藏菜单
        hide();

        // The menu is hidden even when no listener is set, because hide runs before this check.
        if (performListener == null) return;

        // 延迟500ms执行，给菜单动画的执行时间
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Chooses the callback by view id, so any other view that routes clicks here
                // triggers nothing.
                if(v.getId() == R.id.locker_menu_tv_exit) {
                    performListener.onExit();
                } else if(v.getId() == R.id.locker_menu_tv_exit_ten_min) {
                    performListener.onExitTenMinutes();
                }
            }
        }, 500);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // in onSizeChanged, calculate the reveal radius for later
        revealRadius = (int) Math.sqrt(Math.pow(w, 2) + Math.pow(h, 2));
    }

    /**
     * 是否正处于动画状态
     * @return true:正处于动画状态
     */
    public boolean isAnimating() {
        // revealAnimator is set when an animation starts and is never cleared, so after the first
        // animation this depends on isRunning.
        return revealAnimator != null && revealAnimator.isRunning();
    }

    /**
     * 显示菜单
     */
    public void show() {
        // 处于动画过程时，不执行显示操作
        if (isAnimating()) return;

        // Only GONE leads to showing; an INVISIBLE menu is left as it is.
        if (getVisibility() == GONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (revealRadius == 0) { // not initialized in onSizeChanged
                    // An UNSPECIFIED measure gives the content size when no layout pass has
                    // reported a size yet.
                    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int dialogWidth = getMeasuredWidth();
                    int dialogHeight = getMeasuredHeight();
                    revealRadius = (int) Math.sqrt(Math.pow(dialogWidth, 2) + Math.pow(dialogHeight, 2));
                }
                // Centered at the top-right corner, the circle grows from radius 0 to revealRadius
                // over 400 ms.
                Animator anim = ViewAnimationUtils.createCircularReveal(this,
                        getMeasuredWidth(), 0, 0, revealRadius);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Making the view visible at the start lets the reveal draw, and storing
                        // the animator lets isAnimating block overlapping calls.
                        LockMenu.this.revealAnimator = animation;
                        setVisibility(VISIBLE);
                    }
                });
                anim.setDuration(400);
                anim.start();
            } else {
                setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 菜单是否可见
     * @return true:菜单可见
     */
    public boolean isMenuVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 隐藏菜单
     */
    public void hide() {
        // 处于动画过程时，不执行隐藏操作
        if (isAnimating()) return;

        if (getVisibility() == VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getMeasuredWidth();
                // The reverse shape shrinks from revealRadius to 0 around the same corner, using
                // the laid-out width.
                Animator anim = ViewAnimationUtils.createCircularReveal(this,
                        getWidth(), 0, revealRadius, 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        LockMenu.this.revealAnimator = animation;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // GONE is set only after the shrink ends, so the view stays drawn during
                        // the animation.
                        setVisibility(GONE);
                    }
                });
                anim.setDuration(400);
                anim.start();
            } else {
                // Before Lollipop the menu hides at once, so the 500 ms callback delay in onClick
                // has no animation to wait for.
                setVisibility(GONE);
            }
        }
    }

}
