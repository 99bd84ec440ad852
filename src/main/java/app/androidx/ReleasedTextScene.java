/*
 * Plays the finishing animation: it fills the background and draws one DoneRocketSprite and three
 * DoneStarSprite layers through the group. On top of them, a text line slides in from the left on
 * a slant. Nothing textual is drawn until setText supplies a non-empty string. Each size change or
 * setText call rebuilds the slide, and onSizeChanged also relaunches the stars with indexes 0 to
 * 2.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ReleasedTextScene extends AnimLayerGroup {

	private final Random random = new Random();
	private Paint releasedPaint;
	private String text = "";
	private final PointF startPoint = new PointF();
	private final PointF endPoint = new PointF();
	private TranslationAnimation textAnimation;
	private final float density;
	private final String releasedText;
	private final List<DoneStarSprite> sprites = new ArrayList<>();
	private DoneRocketSprite rocketSprite;
	private boolean released;
	private Paint textPaint;

	public ReleasedTextScene(AnimScene scene) {
		super(scene);
		// This fixed label is drawn under the main text unless setText marks it released.
		this.releasedText = "已释放";
		this.density = this.scene.getResources().getDisplayMetrics().density;
		this.textPaint = new Paint();
		this.textPaint.setTextSize(50.0f * this.density);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(-1);
		Typeface typeface = Typeface.create("sans-serif-black", 0);
		this.textPaint.setTypeface(typeface);
		this.releasedPaint = new Paint();
		this.releasedPaint.setAntiAlias(true);
		this.releasedPaint.setTypeface(typeface);
		this.releasedPaint.setTextSize(32.0f * this.density);
		this.releasedPaint.setColor(-1);
		this.releasedPaint.setTypeface(typeface);
		this.rocketSprite = new DoneRocketSprite(this.scene);
		addLayer(this.rocketSprite);
		int i = 0;
		while (i < 3) {
			DoneStarSprite star = new DoneStarSprite(this.scene);
			this.sprites.add(star);
			addLayer(star);
			i++;
		}
	}

	@Override
	protected void onSizeChanged(int width, int height) {
		super.onSizeChanged(width, height);
		// The text is laid out again for the new size before the stars are relaunched with indexes
		// 0 to 2, in list order.
		layoutText();
		int i = 0;
		for (DoneStarSprite sprite : this.sprites) {
			sprite.launch(this.random, width, height, i);
			i++;
		}
	}

	@Override
	public void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		// The background fill comes first, then the child layers through super.draw, then the text
		// on top.
		canvas.drawColor(ThemeColors.accentColor);
		super.draw(canvas, width, height, currentTime, deltaTime);
		if (!TextUtils.isEmpty(this.text)) {
			this.textAnimation.getTransformation(currentTime, null);
			canvas.save();
			// Slant the text before moving it into place.
			canvas.skew(0.0f, (float) Math.tan(Math.toRadians(-18.0d)));
			canvas.translate(this.textAnimation.getX(), this.textAnimation.getY());
			canvas.drawText(this.text, 0.0f, 0.0f, this.textPaint);
			if (!this.released) {
				// The label sits 8 density units to the right of and 50 below the main text's
				// baseline.
				canvas.drawText(this.releasedText, 8.0f * this.density, 50.0f * this.density, this.releasedPaint);
			}
			canvas.restore();
		}
	}

	public void setText(String text, boolean released) {
		this.text = text;
		this.released = released;
		if (this.released) {
			// Released text drops from 50 to 36 density units and is drawn without the label.
			this.textPaint.setTextSize(36.0f * this.density);
		}
		layoutText();
	}

	private void layoutText() {
		// Empty text leaves textAnimation untouched; draw does not read it in that case.
		if (TextUtils.isEmpty(this.text)) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		// Sizing by the wider of the two strings keeps both hidden at the start and aligned at the
		// end.
		float maxWidth = Math.max(this.textPaint.measureText(this.text), this.releasedPaint.measureText(this.releasedText));
		this.startPoint.set(-maxWidth, (float) ScaleUtil.scaleByHeight(1140, height));
		// End x places the text three quarters of the way across the free space. Width 1080 and
		// text 400 wide give (1080 - 400) * 3 / 4 = 510.
		this.endPoint.set(((((float) width) - maxWidth) * 3.0f) / 4.0f, (float) ScaleUtil.scaleByHeight(1100, height));
		this.textAnimation = new TranslationAnimation(this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y);
		this.textAnimation.setStartOffset(10);
		this.textAnimation.setDuration(2000);
		this.textAnimation.setInterpolator(new BezierInterpolator2(0.0f, 1.18f, 0.08f, 0.88f));
		this.textAnimation.reset();
		this.textAnimation.start();
	}
}
