/*
 * Draws one translucent blue circle whose radius and opacity follow an endlessly repeating 1.5 s
 * alpha animation. The index passed in delays the start by 300 ms per step, so instances with
 * different indexes pulse out of phase. The animation is created on the first size change, and
 * draw does nothing until then.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public final class PulseCircleItem extends AnimSprite {

    private AlphaAnimation pulseAnim;
    private int startIndex = 0;
    private boolean initialized = false;

    public PulseCircleItem(AnimScene scene, int index) {
        super(scene);

        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setFilterBitmap(true);

        int bluePulse = 0xFF2D77A8;
        this.circlePaint.setColor(bluePulse);

        this.startIndex = index;
    }

    private Paint circlePaint;

    @Override
    protected void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);

        // Built only once, so later size changes keep the running animation and its phase instead
        // of restarting it.
        if (!initialized) {
            pulseAnim = new AlphaAnimation(1.0f, 0.0f);
            pulseAnim.setDuration(1500);
            pulseAnim.setInterpolator(new DecelerateInterpolator());
            pulseAnim.setRepeatCount(Animation.INFINITE);
            // For example, index 2 starts 600 ms after index 0.
            pulseAnim.setStartOffset(startIndex * 300);
            pulseAnim.initialize(w, h, w, h);
            initialized = true;
        }
    }

    @Override
    protected void draw(Canvas canvas, int posX, int posY, long now, long span) {
        if (pulseAnim == null) {
            return;
        }
        pulseAnim.getTransformation(now, transformation);
        float alpha = transformation.getAlpha();
        // Skips frames at or near full alpha, such as the start of each cycle. As alpha falls from
        // 1 to 0, the radius shrinks from 0.6 * posY to 0 while the paint alpha rises towards 25.
        // At alpha 0.5 the radius is 0.3 * posY and the paint alpha is (int) (0.5 * 0.1 * 255) =
        // 12.
        if (alpha < 0.999f) {
            circlePaint.setAlpha((int) ((1f - alpha) * 0.1f * 0xff));
            // The centre is x = posX / 2 and y = 800 on the 1920-high design scale, e.g. y = 400
            // when posY is 960.
            canvas.drawCircle(posX / 2, ScaleUtil.scaleByHeight(800, posY),
                    posY * 1.2f / 2 * alpha, circlePaint);
        }
    }
}
