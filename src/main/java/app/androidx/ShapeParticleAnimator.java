/*
 * Draws one randomly shaped particle, a circle or a square, that flies from the bottom-right
 * corner of the view to a random point beyond the left, right or top edge while spinning.
 * restartAnimation picks the shape, fill, size, end point, spin, duration and start delay, and
 * builds an AnimationSet of a RotateAnimation and a BezierPathAnimation. Its listener calls
 * restartAnimation again on each end, so the particle keeps looping until stop() sets the flag.
 * draw applies the set's current matrix and alpha and redraws the shape at a size scaled by that
 * alpha.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import java.util.Random;

public final class ShapeParticleAnimator extends AnimSprite {

    /**
     * The four particle sizes, in pixels converted from dp; the shape occupies a square of twice
     * this value.
     */
    private static final int[] sizeChoices = {
            DisplayUtils.dpToPx(90f), DisplayUtils.dpToPx(100f), DisplayUtils.dpToPx(110f), DisplayUtils.dpToPx(120f)
    };
    /**
     * The three possible flight durations in milliseconds.
     */
    private static final int[] durations = {
            1300, 1500, 1700
    };
    private Paint paint;
    private RectF shapeRect;
    private Shader shader;
    private int size;
    private AnimationSet animationSet;
    private boolean stopped;
    private boolean isCircle;
    private boolean gradientReversed;
    private Random random;
    private PointF origin;
    private PointF endPoint;
    private Transformation shapeTransformation;

    public ShapeParticleAnimator(AnimScene scene) {
        super(scene);
        this.size = 0;
        this.stopped = false;
        this.isCircle = true;
        this.gradientReversed = false;
        this.random = new Random();
        this.origin = new PointF();
        this.endPoint = new PointF();
        this.shapeTransformation = new Transformation();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.shapeRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.shader = new LinearGradient(0.0f, 0.0f, 0.0f, 0.0f, -9992720, -13254657, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        if (this.animationSet != null) {
            this.animationSet.cancel();
        }
        restartAnimation(width, height);
    }

    /**
     * Needs height of at least 4 and width of at least 1, because Random.nextInt rejects a bound
     * of zero or less.
     */
    public void restartAnimation(int width, int height) {
        // Every flight starts at the bottom-right corner of the view.
        this.origin.set(width, height);
        this.isCircle = this.random.nextBoolean();
        this.gradientReversed = this.random.nextBoolean();
        this.size = sizeChoices[this.random.nextInt(4)];
        // Four outcomes: 0 ends left of the view, 1 ends to its right, and 2 and 3 both end above
        // the top, so a top exit is twice as likely. For size 300 and height 1600, case 0 gives x
        // = -600 and y between -300 and 99.
        switch (this.random.nextInt(4)) {
            case 0:
                this.endPoint.set(this.size * -2, this.random.nextInt(height / 4) - this.size);
                break;
            case 1:
                this.endPoint.set((this.size * 2) + width, this.random.nextInt(height / 4) - this.size);
                break;
            default:
                this.endPoint.set(this.random.nextInt(width) - this.size, this.size * -2);
                break;
        }
        // Type 1 is Animation.RELATIVE_TO_SELF, so the shape spins about its own centre by 0 to
        // 350 degrees in steps of 10.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, ((float) this.random.nextInt(36)) * 10.0f, 1, 0.5f, 1, 0.5f);
        BezierPathAnimation bezierPathAnimation = new BezierPathAnimation(this.origin, this.endPoint, this.size);
        // true makes both children share the accelerating interpolator set below.
        this.animationSet = new AnimationSet(true);
        this.animationSet.addAnimation(rotateAnimation);
        this.animationSet.addAnimation(bezierPathAnimation);
        this.animationSet.setDuration((long) durations[this.random.nextInt(3)]);
        this.animationSet.setInterpolator(new AccelerateInterpolator());
        // Captures the current size so every restart reuses it, even after the view is resized.
        final int finalWidth = width;
        final int finalHeight = height;
        // Keeps restarting with new random values until stop() is called
        this.animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!ShapeParticleAnimator.this.stopped) {
                    ShapeParticleAnimator.this.restartAnimation(finalWidth, finalHeight);
                }
            }
        });
        // Delays each flight by 0 to 1050 ms in steps of 150, which staggers several particles.
        this.animationSet.setStartOffset((long) (150 * this.random.nextInt(8)));
        // The shape is treated as a box of twice its size, so its centre sits at (size, size).
        this.animationSet.initialize(this.size * 2, this.size * 2, width, height);
        this.shapeTransformation.clear();
        setVisible(true);
    }

    @Override
    protected void draw(Canvas canvas, int w, int h, long drawingTime, long elapsedTime) {
        if (this.animationSet != null) {
            this.animationSet.getTransformation(drawingTime, this.shapeTransformation);
            // Nothing is drawn while the start offset is still running.
            if (this.animationSet.hasStarted()) {
                canvas.save();
                float alpha = this.shapeTransformation.getAlpha();
                // The transformation's alpha sets the paint opacity and also scales the shape
                // below.
                this.paint.setAlpha((int) (255.0f * alpha));
                canvas.concat(this.shapeTransformation.getMatrix());
                // The gradient is rebuilt every frame because its ends follow the current shape
                // extent. When gradientReversed is false both stops use the same color, so the
                // fill is flat.
                if (this.gradientReversed) {
                    this.shader = new LinearGradient((float) this.size, ((float) this.size) - (((float) this.size) * alpha), (float) this.size, ((float) this.size) + (((float) this.size) * alpha), -9992720, -13254657, Shader.TileMode.CLAMP);
                } else {
                    this.shader = new LinearGradient((float) this.size, ((float) this.size) - (((float) this.size) * alpha), (float) this.size, ((float) this.size) + (((float) this.size) * alpha), -13797464, -13797464, Shader.TileMode.CLAMP);
                }
                this.paint.setShader(this.shader);
                if (this.isCircle) {
                    // The radius grows with alpha, e.g. size 300 and alpha 0.5 give a 150 px
                    // circle centred at (300, 300).
                    canvas.drawCircle((float) this.size, (float) this.size, ((float) this.size) * alpha, this.paint);
                } else {
                    this.shapeRect.set(((float) this.size) - (((float) this.size) * alpha), ((float) this.size) - (((float) this.size) * alpha), ((float) this.size) + (((float) this.size) * alpha), ((float) this.size) + (((float) this.size) * alpha));
                    // Zero corner radii make this a plain square with the same half-side as the
                    // circle's radius.
                    canvas.drawRoundRect(this.shapeRect, 0.0f, 0.0f, this.paint);
                }
                canvas.restore();
            }
        }
    }

    /**
     * The running flight still finishes; the flag only keeps onAnimationEnd from starting another.
     */
    public void stop() {
        this.stopped = true;
    }
}
