/*
 * Animates a view's layout width from its measured width at construction to a target width,
 * writing the new width into the layout params each frame.
 */
package app.androidx;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class WidthAnimation extends Animation {
    private View view;
    private int startWidth;
    private int targetWidth;

    public WidthAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        // Both measure specs are 0, which is UNSPECIFIED mode, so the start is the view's natural
        // width.
        view.measure(0, 0);
        startWidth = view.getMeasuredWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The width changes linearly in interpolated time: going from 100 to 300, it is 200 at
        // 0.5.
        int newWidth = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
