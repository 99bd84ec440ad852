/*
 * Draws a horizontal progress bar as a thick line whose length follows a progress fraction between
 * 0 and 1. setProgress clamps the value and scales a shared matrix, and onSizeChanged rebuilds the
 * gradient to the new width and height and reapplies that matrix. The gradient therefore always
 * runs across the filled part only, and onDraw strokes that part with the gradient paint.
 */
package com.alterel.booster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class FloatTitleProgressBar extends View {

    private Paint paint;
    private Matrix matrix;
    private LinearGradient gradient;

    private float progress;

    public FloatTitleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initPaint();
    }

    /**
     * The white color only shows until a shader is set; the gradient replaces it once setProgress
     * or onSizeChanged runs.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);

        matrix = new Matrix();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {

        // Clamps to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 1));

        // Scaling x by the progress squeezes the full-width gradient onto the filled length; with
        // width 200 and progress 0.4 the gradient runs from 0 to 80.
        matrix.setScale(this.progress, 1);
        // Before layout the width and height are 0. onSizeChanged builds a new gradient and
        // applies this matrix to it.
        if (gradient == null)
            gradient = new LinearGradient(0, getHeight() / 2, getWidth(),  getHeight() / 2,
                    0x19FFFFFF, 0x80FFFFFF, Shader.TileMode.CLAMP);

        gradient.setLocalMatrix(matrix);

        paint.setShader(gradient);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(0, getHeight() / 2, getWidth(),  getHeight() / 2,
                0x19FFFFFF, 0x80FFFFFF, Shader.TileMode.CLAMP);
        gradient.setLocalMatrix(matrix);
        // Stroke width equals the view height, so the line centered at height/2 fills the bar
        // vertically; before the first layout the stroke width is still the paint default.
        paint.setStrokeWidth(getHeight());
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line ends at width times progress, e.g. 200 * 0.4 = 80, which matches the scaled
        // gradient.
        canvas.drawLine(0, getHeight() / 2, getWidth() * progress, getHeight() / 2, paint);
    }
}
