package app.androidx;

import android.view.animation.AlphaAnimation;

/**
 * Fades a view in from transparent to opaque.
 */
public final class FadeInAnimation extends AlphaAnimation {
    public FadeInAnimation() {
        super(0f, 1f);
        setDuration(300);
    }
}
