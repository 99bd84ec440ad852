/*
 * Animation layer group holding one SweepEffectItem in the given mode, secondary by default. After
 * drawing its children each frame it checks whether the sweep has finished. The first time it has,
 * it posts AnimationDoneEvent and then SweepDoneEvent on EventBus.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Canvas;

public final class BoostLayer extends AnimLayerGroup {
    public static int MODE_PRIMARY = 1;
    public static int MODE_SECONDARY = 0;
    SweepEffectItem sweep;
    private int mode = MODE_SECONDARY;
    private boolean sentDoneEvent;
    private boolean sentStartEvent;

    public BoostLayer(AnimScene scene) {
        this(scene, MODE_SECONDARY);
    }

    public BoostLayer(AnimScene scene, int mode) {
        super(scene);

        this.mode = mode;

        sweep = new SweepEffectItem(scene, this.mode);
        addLayer(sweep);
    }

    @Override
    protected void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas, int posX, int posY, long now, long span) {
        super.draw(canvas, posX, posY, now, span);
        // Each flag lets its event post at most once per layer, even though draw keeps running
        // every frame after the sweep ends.
        if (isSweepDone() && !sentStartEvent) {
            EventBus.getDefault().post(new AnimationDoneEvent());
            sentStartEvent = true;
        }
        if (isSweepDone() && !sentDoneEvent) {
            EventBus.getDefault().post(new SweepDoneEvent());
            sentDoneEvent = true;
        }
    }

    public boolean isSweepDone() {
        return this.sweep.isFinished();
    }

}
