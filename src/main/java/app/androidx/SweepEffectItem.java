/*
 * Draws a single-colour rectangle whose alpha follows an 800 ms FadeAnimation. It reports the end
 * of that animation both as an AnimEndEvent on EventBus and through isFinished, which BoostLayer
 * polls each frame. The colour is white in MODE_SECONDARY and cpu_boost_bg otherwise.
 * onSizeChanged creates the paint and animation, so it has to run before draw.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.animation.Animation;

import com.alterel.phone.memory.booster.cleaner.R;

public final class SweepEffectItem extends AnimSprite {
    private final int mode;
    private Rect bounds2;
    private FadeAnimation sweepAnim;
    private Paint paint;
    private boolean finished;

    public SweepEffectItem(AnimScene scene, int m) {
        super(scene);
        this.mode = m;
    }

    @Override
    protected void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);

        // The rectangle spans x 0 to 5w and y -h to 2h, reaching past the view's right, top and
        // bottom edges; for a 1080 x 1920 view it is 5400 wide and 5760 tall.
        bounds2 = new Rect(0, -h, w * 5, h * 2);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        LinearGradient sweepGradient = null;
        // Both gradient ends use the same colour, so the shader paints a flat fill.
        if (mode == BoostLayer.MODE_SECONDARY) {
            sweepGradient = new LinearGradient(w / 2, 0, w / 2, h, scene.getResources().getColor(R.color.white),
                    scene.getResources().getColor(R.color.white), Shader.TileMode.CLAMP);
        } else {
            int color = scene.getResources().getColor(R.color.cpu_boost_bg);
            sweepGradient = new LinearGradient(w / 2, 0, w / 2, h, color, color, Shader.TileMode.CLAMP);
        }
        paint.setShader(sweepGradient);


        sweepAnim = new FadeAnimation(0.0f, 1.0f);
        sweepAnim.setDuration(800);
        sweepAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                DebugLog.debug("chw", "onAnimationRepeat");
            }

            // Called from getTransformation inside draw once the animation has run its course;
            // finished then stays true for the life of this item.
            @Override
            public void onAnimationEnd(Animation animation) {
                EventBus.getDefault().post(new AnimEndEvent());
                finished = true;
            }
        });
        sweepAnim.initialize(bounds2.width(), bounds2.height(), w, h);
    }

    @Override
    protected void draw(Canvas canvas, int posX, int posY, long now, long span) {
        sweepAnim.getTransformation(now, transformation);

        canvas.save();
        // Paint alpha is getValue() scaled to 0 to 255; a value of 0.5 gives 127.
        paint.setAlpha((int) (sweepAnim.getValue() * 0xff));
        canvas.drawRect(bounds2, paint);
        canvas.restore();
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
