/*
 * Draws a round gauge: a blue disc, green water whose top edge is a sine wave, and centred text
 * with the level as a whole percent over a storage line. Each setter stores its value and
 * invalidates, so per-frame animation calls get a redraw every frame.
 */
package com.alterel.booster.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main screen's round RAM gauge: water fills the circle up to waterLevelRatio, with a sine
 * wave on top that WaterWaveAnimator moves through the waveShiftRatio and amplitudeRatio
 * properties. The percentage of the level and the storage text are drawn in the middle.
 */
public class WaveProgressView extends View {

    /**
     * This is the wave's phase as a fraction of one period; for example, 0.25 shifts the wave by a
     * quarter of the width.
     */
    private float waveShiftRatio;
    /**
     * Wave height as a fraction of the view height; the 0.02 default gives 4 px on a 200 px view.
     */
    private float amplitudeRatio = 0.02f;
    private float waterLevelRatio;
    private boolean showWave;
    private String storageText = "";

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.parseColor("#1F5FD0"));
        wavePaint.setColor(Color.parseColor("#56E6AD"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setStorageText(String storageText) {
        this.storageText = storageText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint);
        if (showWave) {
            // The wave is one sine period across the width, shifted by waveShiftRatio, around the
            // water line; the water below it is clipped to the circle.
            float waterLine = height * (1 - waterLevelRatio);
            // Example: a height of 200 with level 0.6 puts the water line at 200 * 0.4 = 80 px
            // from the top, and the default amplitude of 4 px keeps the surface between 76 and 84.
            float amplitude = height * amplitudeRatio;
            wavePath.reset();
            // The path starts at the bottom left, follows the wave one pixel at a time and closes
            // through the bottom right, so the whole area under the wave fills.
            wavePath.moveTo(0, height);
            for (int x = 0; x <= width; x++) {
                double angle = 2 * Math.PI * ((float) x / width + waveShiftRatio);
                wavePath.lineTo(x, (float) (waterLine + amplitude * Math.sin(angle)));
            }
            wavePath.lineTo(width, height);
            wavePath.close();
            clipPath.reset();
            clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
            // Save and restore bracket the clip, so the text drawn afterwards is not cut to the
            // circle.
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawPath(wavePath, wavePaint);
            canvas.restore();
        }
        textPaint.setTextSize(radius / 2.5f);
        // Rounding gives whole percents: 0.456 shows as 46%.
        canvas.drawText(Math.round(waterLevelRatio * 100) + "%", width / 2f, height / 2f, textPaint);
        textPaint.setTextSize(radius / 8f);
        // The storage line sits a third of the radius below the centre, in text one eighth of the
        // radius high.
        canvas.drawText(storageText, width / 2f, height / 2f + radius / 3f, textPaint);
    }
}
