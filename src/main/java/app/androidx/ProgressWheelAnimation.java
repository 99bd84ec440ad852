/*
 * Fades a view from fully opaque to fully transparent over 500 ms. When the fade ends, it sets the
 * given ProgressWheel's progress to 1.0 and stops its spinning. ApkManagerFragment runs one on its
 * wheel when the scan returns entries.
 */
package app.androidx;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alterel.booster.widget.ProgressWheel;

public final class ProgressWheelAnimation extends AlphaAnimation implements Animation.AnimationListener {
    private ProgressWheel progressWheel;

    public ProgressWheelAnimation(ProgressWheel progressWheel) {
        // Only this constructor stores the wheel that onAnimationEnd uses.
        this(1.0F, 0.0F);
        this.progressWheel = progressWheel;
    }

    public ProgressWheelAnimation(float startAlpha, float endAlpha) {
        super(startAlpha, endAlpha);
        this.setDuration(500L);
        // With fill-after off, the view goes back to its own alpha once the animation ends.
        this.setFillAfter(false);
        this.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.progressWheel.setProgress(1.0F);
        this.progressWheel.stopSpinning();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
