/*
 * Drives a WaveProgressView with three animators played together: an endless horizontal wave
 * shift, a slowly pulsing amplitude, and a one-shot rise of the water level from the previous
 * level to a new one. setWaterLevel rebuilds and starts the set only when the target moves by at
 * least 0.01. reset ends the set and zeroes the remembered level, so the next change animates from
 * zero. The property names must match setters on WaveProgressView, because ObjectAnimator finds
 * them by name.
 */
package app.androidx;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.alterel.booster.widget.progress.WaveProgressView;

import java.util.ArrayList;

public final class WaterWaveAnimator {

    private WaveProgressView waveView;
    private AnimatorSet animatorSet;
    private float level;

    public WaterWaveAnimator(WaveProgressView waveView) {
        this.waveView = waveView;
    }

    private void buildAnimators(float level) {
        ArrayList<Animator> animatorList = new ArrayList<>();

        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0f, 1.0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.021f, 0.02f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the amplitude swing 0.021 to 0.02 and back, taking 5 seconds each way.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        ObjectAnimator waterLevelAnim = ObjectAnimator.
                ofFloat(waveView, "waterLevelRatio", this.level, level);
        waterLevelAnim.setDuration(3000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        // Cancelling the old set stops two sets from driving the same properties at once.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }

    public void reset() {
        if (animatorSet != null) {
            animatorSet.end();
            // The level is zeroed only once a set has been built; before that it is already 0.
            level = 0;
        }
    }

    public void setWaterLevel(float level) {
        // Small changes are ignored: going from 0.5 to 0.505 differs by 0.005 and leaves the
        // running animation untouched.
        if (Math.abs(level - this.level) >= 0.01) {
            buildAnimators(level);
            this.level = level;
            startAnimation();
        }
    }

    public void startAnimation() {
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
