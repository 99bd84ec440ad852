/*
 * Draws an accent-colored screen with a broom background and three star particles, then slides a
 * formatted size and a label in from the left on a slanted canvas. setContent stores the values
 * and rebuilds the animations. The size counts up from 0 to its full value over 800 ms while it
 * slides for 3000 ms, and the label starts its own slide once the count has ended. The first draw
 * posts EmptyMarkerB once.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public final class SizeTextLayer extends AnimLayerGroup {
  private final Random random = new Random();
  private final List<StarAnimator> particles = new ArrayList<StarAnimator>();

  private TranslationAnimation sizeAnimation;
  private TranslationAnimation labelAnimation;
  private FloatAnimation fadeAnimation;

  private Paint sizePaint;
  private Paint labelPaint;

  private BroomAnimator background;

  private long sizeBytes;
  private String label;
  /**
   * Last formatted text; drawSizeText rewrites it on every frame from the counted value.
   */
  private String sizeText = "";

  /**
   * Start and end points shared by both slides, set by updateLayout from the current size and the
   * widest text.
   */
  private final PointF startPos = new PointF();
  private final PointF endPos = new PointF();
  private boolean introStarted = false;

  private final float density;

  public SizeTextLayer(AnimScene host) {
    super(host);
    density = host.getResources().getDisplayMetrics().density;

    sizePaint = new Paint();
    sizePaint.setTextSize(50 * density);
    sizePaint.setAntiAlias(true);
    sizePaint.setColor(Color.WHITE);
    Typeface typeFace = Typeface.create("sans-serif-black", Typeface.NORMAL);
    sizePaint.setTypeface(typeFace);

    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setTypeface(typeFace);
    labelPaint.setTextSize(32 * density);
    labelPaint.setColor(Color.WHITE);
    labelPaint.setTypeface(typeFace);

    background = new BroomAnimator(host);
    addLayer(background);

    for (int i = 0; i < 3; i++) {
      StarAnimator star = new StarAnimator(host);
      particles.add(star);
      addLayer(star);
    }
  }

  @Override
  protected void onSizeChanged(final int width, final int height) {
    super.onSizeChanged(width, height);
    updateLayout();

    int index = 0;
    for (StarAnimator star : particles) {
      // Each star is started with the shared random source and its position in the list.
      star.startAnimation(random, width, height, index++);
    }
  }

  @Override
  public void draw(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    drawSizeText(canvas, width, height, msMove, msCurrent);
    // introStarted is never reset, so EmptyMarkerB is posted only on the first frame.
    if (!introStarted) {
      introStarted = true;
      EventBus.getDefault().post(new EmptyMarkerB());
    }
  }

  private void drawSizeText(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    // Fills the background before the children draw, so the broom and stars appear over the accent
    // color.
    canvas.drawColor(ThemeColors.accentColor);
    super.draw(canvas, width, height, msMove, msCurrent);
    if (sizeAnimation != null && fadeAnimation != null) {
      sizeAnimation.getTransformation(msMove, null);
      canvas.save();
      // skew(0, tan(-21°)) shifts y by about -0.384 times x, so text rises toward the right at
      // about 21 degrees; the translate after it works in this slanted space.
      canvas.skew(0, (float) Math.tan(Math.toRadians(-21)));
      canvas.translate(sizeAnimation.getX(), sizeAnimation.getY());
      fadeAnimation.getTransformation(msMove, null);
      // The displayed size is the full size times the count value; at 0.5, a size of 2048 is
      // formatted as 1024.
      sizeText = formatSize((long) (sizeBytes * fadeAnimation.getValue()));
      canvas.drawText(sizeText, 0, 0, sizePaint);
      canvas.restore();
    }
    // The label waits for the 800 ms count to end, not for the 3000 ms slide; startLabelAnimation
    // ignores every call after the first.
    if (!TextUtils.isEmpty(label) && fadeAnimation != null && fadeAnimation.hasEnded()) {
      startLabelAnimation();
    }
    if (labelAnimation != null) {
      labelAnimation.getTransformation(msMove, null);
      canvas.save();
      canvas.skew(0, (float) Math.tan(Math.toRadians(-21)));
      canvas.translate(labelAnimation.getX(), labelAnimation.getY());
      canvas.drawText(label, 0, 0, labelPaint);
      canvas.restore();
    }

  }

  /**
   * With a size shown, the label ends 8 dp right of and 50 dp below the size's end point, which at
   * density 2 is 16 px and 100 px. Without a size, it ends at the shared end point.
   */
  private void startLabelAnimation() {
    if (labelAnimation != null) {
      return;
    }
    float x = 0f;
    float y = 0f;
    if (sizeBytes != 0L) {
      x = 8 * density;
      y = 50 * density;
    }
    labelAnimation = new TranslationAnimation(startPos.x, startPos.y, endPos.x + x, endPos.y + y);
    labelAnimation.setStartOffset(0);
    labelAnimation.setDuration(3000);
    labelAnimation.setInterpolator(new BezierInterpolator2(0f, 1.18f, 0.08f, 0.88f));
    labelAnimation.start();
  }

  private String formatSize(long size) {
    final FileSizeFormatter.FormattedSize f = FileSizeFormatter.formatKilobytes(size);
    // Value and unit are joined with no space.
    return f.value + f.unit.toString();
  }

  /**
   * Rebuilds the slides for the current content; clearing labelAnimation lets a new label animate
   * again. With no size and no label it returns before any position or animation changes.
   */
  private void updateLayout() {
    labelAnimation = null;
    if (sizeBytes == 0L && TextUtils.isEmpty(label)) {
      return;
    }
    float sizeTextWidth = 0f;
    if (sizeBytes != 0L) {
      sizeText = formatSize(sizeBytes);
      sizeTextWidth = sizePaint.measureText(sizeText);
    }
    float labelTextWidth = 0f;
    if (!TextUtils.isEmpty(label)) {
      labelTextWidth = labelPaint.measureText(label);
    }
    final int width = getWidth();
    final int height = getHeight();
    final float longestTextWidth = Math.max(sizeTextWidth, labelTextWidth);
    // Starting at minus the widest text width puts the text fully left of the origin. It ends at
    // three quarters of the leftover width: for width 1080 and widest text 400, (1080 - 400) * 3 /
    // 4 = 510.
    startPos.set(-longestTextWidth, ScaleUtil.scaleByHeight(1300, height));
    endPos.set((width - longestTextWidth) * 3 / 4, ScaleUtil.scaleByHeight(1260, height));

    // Only a non-zero size gets the slide and the count; otherwise the label starts at once.
    if (sizeBytes != 0L) {
      sizeAnimation =
          new TranslationAnimation(startPos.x, startPos.y, endPos.x, endPos.y);
      sizeAnimation.setStartOffset(10);
      sizeAnimation.setDuration(3000);
      sizeAnimation.setInterpolator(new BezierInterpolator2(0f, 1.18f, 0.08f, 0.88f));
      sizeAnimation.reset();
      sizeAnimation.start();

      fadeAnimation = new FloatAnimation(0f, 1f);
      fadeAnimation.setDuration(800);
      fadeAnimation.start();
    } else {
      startLabelAnimation();
    }
  }

  /**
   * Stores both values and rebuilds the animations right away, using the layer's current width and
   * height.
   */
  public void setContent(final long size, final String label) {
    this.sizeBytes = size;
    this.label = label;
    updateLayout();
  }
}
