/*
 * Paints a circle SIZE across, filled with a vertical two-color gradient chosen at random from
 * three when the drawable is built. draw uses fixed coordinates from DrawableSprite.SIZE rather
 * than getBounds, so the canvas transform of the caller places the circle. setAlpha and
 * setColorFilter pass straight through to the paint.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientBallDrawable extends Drawable {
	private Shader shaderFirst;
	private Shader shaderSecond;
	private Shader shaderThird;
	private Paint paint;

	public GradientBallDrawable() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		createShaders();
		// Pick one of the three gradients at random.
		switch (BezierMath.RANDOM.nextInt(3)) {
			case 0:
				this.paint.setShader(this.shaderFirst);
				return;
			case 1:
				this.paint.setShader(this.shaderSecond);
				return;
			default:
				this.paint.setShader(this.shaderThird);
				return;
		}
	}

	private void createShaders() {
		// Each gradient runs from the top edge to the bottom of the SIZE square along its vertical
		// center line. CLAMP holds the end colors beyond that span.
		this.shaderFirst = new LinearGradient(DrawableSprite.SIZE / 2.0f, 0.0f, DrawableSprite.SIZE / 2.0f, DrawableSprite.SIZE, -9992720, -13254657,
						Shader.TileMode.CLAMP);
		this.shaderSecond = new LinearGradient(DrawableSprite.SIZE / 2.0f, 0.0f, DrawableSprite.SIZE / 2.0f, DrawableSprite.SIZE, -13944741, -15128772,
						Shader.TileMode.CLAMP);
		this.shaderThird = new LinearGradient(DrawableSprite.SIZE / 2.0f, 0.0f, DrawableSprite.SIZE / 2.0f, DrawableSprite.SIZE, -15194564, -8793602,
						Shader.TileMode.CLAMP);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawCircle(DrawableSprite.SIZE / 2.0f, DrawableSprite.SIZE / 2.0f, DrawableSprite.SIZE / 2.0f, this.paint);
	}

	@Override
	public void setAlpha(int alpha) {
		this.paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		this.paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// 0 is the value of PixelFormat.UNKNOWN.
		return 0;
	}
}
