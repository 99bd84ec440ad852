/*
 * Draws a completion card that plays in three timed phases on one sprite. First the tick icon,
 * title and subtitle slide up from the bottom edge; then they shrink, rise and fade out together;
 * finally a single line built from title and subtitle fades in beside a second icon. onSizeChanged
 * builds every animation, paint and bitmap from the view size, so it must run before draw, which
 * reads them without checks. draw advances the phase in animStep from the animations' hasEnded
 * results, and the setters keep fullText in step with the text.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.alterel.phone.memory.booster.cleaner.R;

public final class FinishPageItem extends AnimSprite {

    private final Transformation outTransform = new Transformation();
    private final Transformation inTransform = new Transformation();
    String title = "";
    String subtitle = "";
    String fullText = "";
    private int slideStartY;
    private TranslateAnimation slideAnim;
    private int midY;
    private AnimationSet fadeOutSet;
    private int lowY;
    private AnimationSet fadeInSet;
    private Paint bgPaint;
    private int iconOffset;
    private int titleBaseline;
    private int subtitleBaseline;
    /**
     * Holds the current phase. step starts at STEP_IDLE (0) and only moves forward, from IDLE or
     * ENTER to HOLD and then to EXIT.
     */
    final class AnimStep {
        public static final int STEP_IDLE = 0;
        public static final int STEP_ENTER = 1;
        public static final int STEP_HOLD = 2;
        public static final int STEP_EXIT = 3;

        public int step;

        private AnimStep() {
        }
    }

    public FinishPageItem(AnimScene scene) {
        super(scene);
    }

    private AnimStep animStep = new AnimStep();

    @Override
    protected void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);

        // Vertical stops for the card, as fractions of the height: for h = 1800 the slide ends at
        // 600, the fade-out rises to 360 and the fade-in settles at 300.
        slideStartY = h / 3;
        midY = h / 5;
        lowY = h / 6;
        // Slides the card from y = h, just below the view, up to slideStartY over 500 ms with
        // ease-in-out timing.
        slideAnim = new TranslateAnimation(0.0f, 0.0f, h, slideStartY);
        slideAnim.setDuration(500);
        slideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnim.initialize(w, h, w, h);
        // The set shares one 500 ms timing across its three parts. The card shrinks to a tenth,
        // moves from slideStartY up to midY and drops from full to zero alpha in lockstep.
        fadeOutSet = new AnimationSet(true);
        TranslateAnimation moveUpAnim = new TranslateAnimation(0.0f, 0.0f, slideStartY, midY);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        // The scale pivot is the top centre (w / 2, 0), so the card shrinks towards the middle of
        // its top edge.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, .1f, 1.0f, .1f, w / 2, 0);
        fadeOutSet.addAnimation(scaleAnim);
        fadeOutSet.addAnimation(moveUpAnim);
        fadeOutSet.addAnimation(alphaAnim);
        fadeOutSet.setDuration(500);
        fadeOutSet.initialize(w, h, w, h);
        // Moves from midY, where the fade-out ended, down to lowY while alpha rises from 0 to 1,
        // also over 500 ms.
        fadeInSet = new AnimationSet(true);
        TranslateAnimation moveDownAnim = new TranslateAnimation(0.0f, 0.0f, midY, lowY);
        AlphaAnimation alphaFadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInSet.addAnimation(moveDownAnim);
        fadeInSet.addAnimation(alphaFadeInAnim);
        fadeInSet.setDuration(500);
        fadeInSet.initialize(w, h, w, h);
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        LinearGradient finishBgGradient = new LinearGradient(0, 0, w / 2, w / 2, 0xFF44D884, 0xFF45D99B, Shader.TileMode
                .CLAMP);
        bgPaint.setShader(finishBgGradient);
        titleSize = DisplayUtils.dpToPx(30.0f);
        subtitleSize = DisplayUtils.dpToPx(15.0f);
        countSize = DisplayUtils.dpToPx(18.0f);
        iconOffset = DisplayUtils.dpToPx(60.0f);
        // Baselines stack below the icon. The title sits iconOffset + titleSize + 30 dp down, and
        // the subtitle a further subtitleSize + 20 dp; each term is converted separately from 60,
        // 30 and 30 dp, then 15 and 20 dp.
        titleBaseline = iconOffset + titleSize + DisplayUtils.dpToPx(30.0f);
        subtitleBaseline = titleBaseline + subtitleSize + DisplayUtils.dpToPx(20.0f);
        tickBitmap = BitmapFactory.decodeResource(scene.getResources(), R.drawable.finish_page_tick);
        selectBitmap = BitmapFactory.decodeResource(scene.getResources(), R.drawable.common_select_all);
        titlePaint = new Paint();
        titlePaint.setTextSize(titleSize);
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.BLACK);
        Typeface typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
        titlePaint.setTypeface(typeface);
        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextSize(subtitleSize);
        subtitlePaint.setColor(Color.BLACK);
        subtitlePaint.setTypeface(typeface);
        countPaint = new Paint();
        countPaint.setAntiAlias(true);
        countPaint.setTextSize(countSize);
        countPaint.setColor(Color.BLACK);
        countPaint.setTypeface(typeface);
    }

    private Bitmap tickBitmap;
    private Bitmap selectBitmap;
    private Paint titlePaint;
    private Paint subtitlePaint;
    private Paint countPaint;
    private int titleSize;
    private int subtitleSize;
    private int countSize;

    @Override
    protected void draw(Canvas canvas, int posX, int posY, long now, long span) {
        // Covers the first frame and the slide: it draws the slide position into the inherited
        // transformation and switches to HOLD once the slide reports it has ended.
        if (animStep.step == AnimStep.STEP_IDLE || animStep.step == AnimStep.STEP_ENTER) {
            animStep.step = AnimStep.STEP_ENTER;

            slideAnim.getTransformation(now, transformation);
            drawFrame(canvas, posX, posY, transformation);
            if (slideAnim.hasEnded()) {
                animStep.step = AnimStep.STEP_HOLD;
            }
        } else if (animStep.step == AnimStep.STEP_HOLD && slideAnim.hasEnded()) {
            fadeOutSet.getTransformation(now, outTransform);

            // Fade-out alpha is copied into the paints on a 0 to 255 scale; at alpha 0.4 they get
            // (int) (0.4 * 255) = 102.
            bgPaint.setAlpha((int) (outTransform.getAlpha() * 0xff));
            titlePaint.setAlpha((int) (outTransform.getAlpha() * 0xff));
            subtitlePaint.setAlpha((int) (outTransform.getAlpha() * 0xff));
            drawFrame(canvas, posX, posY, outTransform);
            if (fadeOutSet.hasEnded()) {
                animStep.step = AnimStep.STEP_EXIT;
            }
        } else if (animStep.step == AnimStep.STEP_EXIT) {
            fadeInSet.getTransformation(now, inTransform);


            canvas.save();
            canvas.concat(inTransform.getMatrix());

            // The icon is placed as if it were three times its width, left of the centred text.
            // With posX 1080, text 200 and icon 40 wide, selectWidth is 120, the icon x is (1080 -
            // 200 - 120) / 2 = 380, and the text starts at (1080 - 200) / 2 = 440.
            int selectWidth = selectBitmap.getWidth() * 3;
            int countWidth = (int) countPaint.measureText(fullText);
            canvas.drawBitmap(selectBitmap, centerX(posX - countWidth, selectWidth), 0, null);
            // The baseline is half of icon width plus countSize minus 2 dp; with icon width 40,
            // countSize 48 and 2 dp converting to 6, y is (40 + 48 - 6) / 2 = 41.
            canvas.drawText(fullText, centerX(posX, (int) countPaint.measureText(fullText)),
                    (selectBitmap.getWidth() + countSize - DisplayUtils.dpToPx(2.0f)) / 2, countPaint);

            canvas.restore();
        }
    }

    private void drawFrame(Canvas canvas, int posX, int posY,  Transformation transformation) {
        canvas.save();
        canvas.concat(transformation.getMatrix());

        //bitmap
        int bw = tickBitmap.getWidth();
        int bh = tickBitmap.getHeight();
        // y = -iconOffset + (2 * iconOffset - bh) / 2, which works out to about -bh / 2, so the
        // tick is vertically centred on the frame's y = 0 line; iconOffset 180 and bh 120 give
        // -180 + 120 = -60.
        canvas.drawBitmap(tickBitmap, centerX(posX, bw), -iconOffset + centerY(iconOffset * 2, bh), null);

        //title
        canvas.drawText(title, centerX(posX, (int) titlePaint.measureText(title)), titleBaseline, titlePaint);

        //subtitle
        canvas.drawText(subtitle, centerX(posX, (int) subtitlePaint.measureText(subtitle)), subtitleBaseline, subtitlePaint);

        canvas.restore();
    }

    /**
     * Returns the left edge that centres a span of w inside totalWidth, e.g. (1080 - 200) / 2 =
     * 440; a negative result means w is wider. Callers pass posX as the total width.
     */
    private int centerX(int totalWidth, int w) {
        return (totalWidth - w) / 2;
    }

    private int centerY(int totalHeight, int h) {
        return (totalHeight - h) / 2;
    }

    public void setTitle(String title) {
        this.title = title;
        updateFullText();
    }

    public void setSubtitle(String string) {
        this.subtitle = string;
        updateFullText();
    }

    /**
     * Rebuilt after each setter, so fullText is always title, one space, then subtitle; while both
     * are still empty it is a single space.
     */
    private void updateFullText() {
        this.fullText = title + " " + subtitle;
    }

}
