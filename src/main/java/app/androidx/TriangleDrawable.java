/*
 * Paints an upward-pointing equilateral triangle with side SIZE, filled with one of three vertical
 * gradients picked at random when it is built. The gradients span from the apex to the base, using
 * the height computed in the constructor. draw traces the outline in fixed coordinates from
 * DrawableSprite.SIZE, so the canvas transform of the caller places it. setAlpha and
 * setColorFilter pass straight through to the paint.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class TriangleDrawable extends Drawable {
	private Shader shaderFirst;
	private Shader shaderSecond;
	private Shader shaderThird;
	private float halfWidth;
	private float height;
	private Paint paint;
	private Path path;

	public TriangleDrawable() {
		this.halfWidth = DrawableSprite.SIZE / 2.0f;
		// Height of an equilateral triangle with side SIZE.
		this.height = (float) ((Math.pow(3.0d, 0.5d) * ((double) DrawableSprite.SIZE)) / 2.0d);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		// createShaders reads height, so it has to run after height is set. Its color pairs are
		// the same as in GradientBallDrawable.
		createShaders();
		switch (BezierMath.RANDOM.nextInt(3)) {
			case 0:
				this.paint.setShader(this.shaderFirst);
				break;
			case 1:
				this.paint.setShader(this.shaderSecond);
				break;
			default:
				this.paint.setShader(this.shaderThird);
				break;
		}
		this.path = new Path();
	}

	private void createShaders() {
		this.shaderFirst = new LinearGradient(DrawableSprite.SIZE / 2.0f, 0.0f, DrawableSprite.SIZE / 2.0f, this.height, -9992720, -13254657,
						Shader.TileMode.CLAMP);
		this.shaderSecond = new LinearGradient(DrawableSprite.SIZE / 2.0f, 0.0f, DrawableSprite.SIZE / 2.0f, this.height, -13944741, -15128772, Shader.TileMode.CLAMP);
		this.shaderThird = new LinearGradient(DrawableSprite.SIZE / 2.0f, 0.0f, DrawableSprite.SIZE / 2.0f, this.height, -15194564, -8793602, Shader.TileMode.CLAMP);
	}

	@Override
	public void draw(Canvas canvas) {
		// The apex is at the top middle, and the base corners are at the bottom left and bottom
		// right.
		this.path.moveTo(this.halfWidth, 0.0f);
		this.path.lineTo(0.0f, this.height);
		this.path.lineTo(this.halfWidth * 2.0f, this.height);
		this.path.close();
		canvas.drawPath(this.path, this.paint);
	}

	@Override
	public void setAlpha(int alpha) {
		this.paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter color) {
		this.paint.setColorFilter(color);
	}

	@Override
	public int getOpacity() {
		// 0 is the value of PixelFormat.UNKNOWN.
		return 0;
	}
}
