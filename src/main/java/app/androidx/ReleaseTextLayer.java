/*
 * Draws the closing screen: a rocket sprite and three stars over a filled background. At first
 * they are revealed through a circle that grows over 200 ms, then they are drawn directly. The
 * first frame after the circle finishes posts AnimationDoneEvent and frees the offscreen bitmap
 * used for the reveal. Once setReleasedMemory supplies a byte count, the formatted amount slides
 * in from the left while counting up from zero over 800 ms. The title follows, 50 dp lower, only
 * after that count ends.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import com.alterel.booster.AppApplication;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ReleaseTextLayer extends AnimLayerGroup {
    private final Random random = new Random();
    private final List<DoneStarSprite> particles = new ArrayList<>();

    private Paint valuePaint;
    private Paint titlePaint;
    private String titleText;
    /**
     * Stays empty until startAnimations runs, which keeps drawContent away from the still-null
     * value and fade animations.
     */
    private String valueText = "";
    private long releasedBytes;
    private final float density;

    /**
     * Start and end of the value's flight; the title's flight is derived from these same two
     * points.
     */
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();

    private DoneRocketSprite backgroundLayer;

    private final RadiusAnimation rippleAnimation = new RadiusAnimation();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG |
            Paint.FILTER_BITMAP_FLAG);
    /**
     * Allocated on the first reveal frame at the layer's size and recycled on the first frame
     * after the reveal ends.
     */
    private Bitmap offscreenBitmap;
    private final Canvas offscreenCanvas = new Canvas();
    private BitmapShader bitmapShader;

    private TranslationAnimation valueMotion;
    private FloatAnimation fadeAnimation;
    private TranslationAnimation titleMotion;
    private boolean finishNotified = false;

    public ReleaseTextLayer(AnimScene scene) {
        super(scene);

        rippleAnimation.setDuration(200);
        rippleAnimation.setInterpolator(new DecelerateInterpolator());

        titleText = "已释放";
        density = this.scene.getResources().getDisplayMetrics().density;

        valuePaint = new Paint();
        // Sizes are in dp: with density 3 the value is drawn at 150 px and the title at 96 px.
        valuePaint.setTextSize(50 * density);
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.WHITE);
        Typeface font = Typeface.create("sans-serif-black", Typeface.NORMAL);
        valuePaint.setTypeface(font);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(font);
        titlePaint.setTextSize(32 * density);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTypeface(font);

        backgroundLayer = new DoneRocketSprite(this.scene);
        addLayer(backgroundLayer);

        for (int i = 0; i < 3; ++i) {
            DoneStarSprite star = new DoneStarSprite(this.scene);
            particles.add(star);
            addLayer(star);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);

        rippleAnimation.reset();
        rippleAnimation.reset();
        // Restarts the reveal for the new size, centred horizontally at a height scaled from the
        // current height.
        rippleAnimation.start(width / 2, ScaleUtil.scaleByHeight(1730, height), width, height);

        int i = 0;
        for (DoneStarSprite star : particles) {
            star.launch(random, width, height, i);
            ++i;
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height, long millis, long elapsed) {
        // Zero-size frames are skipped, since Bitmap.createBitmap rejects a zero width or height.
        if ((width > 0) && (height > 0)) {
            rippleAnimation.getTransformation(millis, null);
            if (!rippleAnimation.hasEnded()) {
                // While the ripple grows, the content is drawn off screen and revealed through a circle
                if (offscreenBitmap == null) {
                    // If the bitmap cannot be allocated, the error is logged and every reveal
                    // frame falls back to drawing straight onto the canvas.
                    try {
                        offscreenBitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        if (offscreenBitmap != null) {
                            offscreenCanvas.setBitmap(offscreenBitmap);
                            bitmapShader = new BitmapShader(offscreenBitmap, Shader.TileMode.REPEAT,
                                    Shader.TileMode.REPEAT);
                        }
                    } catch (OutOfMemoryError e) {
                        Logger2.logError(e);
                    }
                }

                if (offscreenBitmap != null) {
                    canvas.save();
                    // The frame goes into the offscreen bitmap first. The circle, painted with
                    // that bitmap as its shader, then shows only the part inside the current
                    // radius.
                    drawContent(offscreenCanvas, width, height, millis, elapsed);

                    bitmapPaint.setShader(bitmapShader);
                    canvas.drawCircle(rippleAnimation.centerX, rippleAnimation.centerY,
                            rippleAnimation.currentRadius, bitmapPaint);
                    canvas.restore();
                } else {
                    drawContent(canvas, width, height, millis, elapsed);
                }
            } else {
                // Posted on one frame only, even though this branch runs on every frame after the
                // reveal.
                if (!finishNotified) {
                    finishNotified = true;
                    EventBus.getDefault().post(new AnimationDoneEvent());
                }
                drawContent(canvas, width, height, millis, elapsed);
                // The bitmap serves only the reveal, so it is recycled once drawing goes direct.
                if (offscreenBitmap != null) {
                    offscreenBitmap.recycle();
                    offscreenBitmap = null;
                    bitmapShader = null;
                }
            }
        }
    }

    private void drawContent(Canvas canvas, int width, int height, long millis, long elapsed) {
        // Each frame starts by filling the canvas with the background colour, then the rocket and
        // stars are drawn over it.
        canvas.drawColor(AppApplication.getAppContext().getResources().getColor(
                R.color.cpu_boost_bg));
        super.draw(canvas, width, height, millis, elapsed);

        if (!TextUtils.isEmpty(valueText)) {
            valueMotion.getTransformation(millis, null);
            fadeAnimation.getTransformation(millis, null);
            final float value = fadeAnimation.getValue();
            // The shown amount is the final byte count times the fade value, so it counts up. For
            // 2,000,000 bytes, a fade value of 0.5 shows the formatting of 1,000,000.
            valueText = formatBytes((long) (releasedBytes * value));
            canvas.save();
            // tan(-18°) is about -0.325. Because the skew comes before the translate, each pixel
            // of horizontal travel also lifts the text by about 0.325 px, so it rises as it slides
            // right.
            canvas.skew(0F, (float) Math.tan(Math.toRadians(-18)));
            canvas.translate(valueMotion.getX(), valueMotion.getY());
            canvas.drawText(valueText, 0f, 0f, valuePaint);
            canvas.restore();
        }

        // The title motion is created on the first frame after the count ends, so its 3000 ms
        // flight starts then.
        if ((fadeAnimation != null) && fadeAnimation.hasEnded()) {
            initTitleMotion();
            titleMotion.getTransformation(millis, null);
            canvas.save();
            canvas.skew(0F, (float) Math.tan(Math.toRadians(-18)));
            canvas.translate(titleMotion.getX(), titleMotion.getY());
            canvas.drawText(titleText, 0f, 0f, titlePaint);
            canvas.restore();
        }
    }

    public void setReleasedMemory(long byteCount) {
        // Only the first call starts the animations. Later calls change the target count, which
        // the next frames show, without restarting the flight.
        releasedBytes = byteCount;
        startAnimations();
    }

    private void startAnimations() {
        if (valueMotion != null) {
            return;
        }

        valueText = formatBytes(releasedBytes);
        int sceneWidth = getWidth();
        int sceneHeight = getHeight();

        float titleWidth = titlePaint.measureText(titleText);
        float valueWidth = valuePaint.measureText(valueText);
        float contentWidth = Math.max(valueWidth, titleWidth);

        // An x of -contentWidth puts the wider text entirely off the left edge. The end x sits
        // three quarters of the way across the free width, e.g. (1080 - 400) * 3 / 4 = 510. The
        // layer size at the time of the call is used.
        startPoint.set(-contentWidth, ScaleUtil.scaleByHeight(1140, sceneHeight));
        endPoint.set((sceneWidth - contentWidth) * 3f / 4,
                ScaleUtil.scaleByHeight(1100, sceneHeight));

        valueMotion = new TranslationAnimation(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        valueMotion.setStartOffset(10);
        valueMotion.setDuration(3000);
        valueMotion.setInterpolator(new BezierInterpolator2(0f, 1.18f, 0.08f, 0.88f));
        valueMotion.start();

        // The count-up runs from 0 to 1 over 800 ms, well inside the 3000 ms slide.
        fadeAnimation = new FloatAnimation(0f, 1f);
        fadeAnimation.setDuration(800);
        fadeAnimation.start();
    }

    private void initTitleMotion() {
        if (titleMotion != null) {
            return;
        }

        // The title follows the value's path 50 dp lower and ends 8 dp further right; with density
        // 3 that is 150 px down and 24 px right.
        float startY = startPoint.y + 50 * density;
        float endY = endPoint.y + 50 * density;
        float startX = startPoint.x;
        float endX = endPoint.x + 8 * density;
        titleMotion = new TranslationAnimation(startX, startY, endX, endY);
        titleMotion.setStartOffset(10);
        titleMotion.setDuration(3000);
        titleMotion.setInterpolator(new BezierInterpolator2(0f, 1.18f, 0.08f, 0.88f));
        titleMotion.start();
    }

    private String formatBytes(long bytes) {
        FileSizeFormatter.FormattedSize sizeInfo = FileSizeFormatter.formatKilobytes(bytes);
        // The text is the formatter's value followed by its unit's text, with no space between
        // them.
        return sizeInfo.value + sizeInfo.unit.toString();
    }
}
