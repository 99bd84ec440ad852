/*
 * Draws a small filled dot at a random spot. placeDot sets its position and size in bounds, and
 * draw paints an oval clipped to that rect.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class DotSprite extends AnimSprite {
	private final Paint paint;

	public DotSprite(AnimScene scene) {
		super(scene);
		this.paint = new Paint(1);
		this.paint.setColor(1627389951);
	}

	public void placeDot(Random random, int width, int height) {
		// nextInt throws if width or height is not positive, so this needs the real size.
		float x = (float) random.nextInt(width);
		float y = (float) random.nextInt(height);
		// nextInt(1) always returns 0, so every dot is 4 pixels across.
		float diameter = (float) (random.nextInt(1) + 4);
		getBounds().set(x, y, x + diameter, y + diameter);
	}

	@Override
	protected void draw(Canvas canvas, int width, int height, long currentTime, long deltaTime) {
		canvas.save();
		canvas.clipRect(this.bounds);
		canvas.drawOval(this.bounds, this.paint);
		canvas.restore();
	}
}
