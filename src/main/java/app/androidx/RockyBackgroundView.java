/*
 * CompatAlphaView that also paints a drawable anchored to the bottom-right corner, with its
 * opacity following the same alpha factor. The drawable is loaded only in onFinishInflate, so a
 * view built in code without inflation draws just its background. The drawable's bounds are set in
 * onLayout, and onDraw paints it over the background.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alterel.phone.memory.booster.cleaner.R;

public final class RockyBackgroundView extends CompatAlphaView {
    private Drawable rockyDrawable;

    public RockyBackgroundView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public RockyBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RockyBackgroundView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            rockyDrawable = getResources().getDrawable(R.drawable.boost_main_bg_rocky);
        } catch (OutOfMemoryError e) {
            Logger2.logError(e);
        }

        if (rockyDrawable != null) {
            rockyDrawable.setAlpha(255);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds are recomputed only when the layout changed, so they track the last size change.
        if (changed && rockyDrawable != null) {
            int rockBottom = bottom - top;
            // Uses the view's own width and height. With width 1080, height 1920 and a 400x300
            // drawable, bounds are (680, 1620, 1080, 1920).
            int rockTop = rockBottom - rockyDrawable.getIntrinsicHeight();
            int rockLeft = (right - left) - rockyDrawable.getIntrinsicWidth();
            int rockRight = right - left;
            rockyDrawable.setBounds(rockLeft, rockTop, rockRight, rockBottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rockyDrawable != null) {
            // The drawable's alpha is set again on every frame to follow the current factor; for
            // example, alpha 0.5 gives (int) 127.5 = 127.
            rockyDrawable.setAlpha((int) (255 * alpha));
            rockyDrawable.draw(canvas);
        }
    }
}
