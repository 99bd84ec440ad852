/*
 * All calls reach this layer group through runnables that BoostScreen posts to the scene. Two
 * fields, state and boostPending, decide what draw paints. The progress layer is created by the
 * first startBoost and reused after that, so the boosting branch of draw depends on startBoost
 * having run first.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Starts idle and shows only particles. After startBoost it drains the remaining particles, posts
 * BoostDoneEvent, then draws the progress layer, which posts AnimationDoneEvent once.
 */
public final class BoostLayer2 extends AnimLayerGroup {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BOOSTING = 2;

    /**
     * Moves only from idle to boosting; nothing in this class sets it back to idle.
     */
    private int state = STATE_IDLE;
    /**
     * True from startBoost until the first frame on which the particle layer reports empty. If no
     * bubbles were ever spawned, that is the very first boosting frame, so BoostDoneEvent fires at
     * once.
     */
    private boolean boostPending = false;

    private BoostLayer progressLayer;
    private ParticleLayer particleLayer;

    public BoostLayer2(AnimScene scene) {
        super(scene);
        state = STATE_IDLE;

        particleLayer = new ParticleLayer(this.scene);
        addLayer(particleLayer);
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, long millis, long elapsed) {
        switch (state) {
            case STATE_IDLE:
                particleLayer.draw(canvas, width, height, millis, elapsed);
                break;
            case STATE_BOOSTING: {
                // Remaining particles are drained before the boost layer takes over
                if (boostPending) {
                    particleLayer.draw(canvas, width, height, millis, elapsed);
                    if (particleLayer.isEmpty()) {
                        boostPending = false;
                        EventBus.getDefault().post(new BoostDoneEvent());
                    }
                } else {
                    // Once the sweep is done, only the progress layer is drawn. Before that,
                    // particles are drawn first so the progress layer paints over them.
                    if (progressLayer.isSweepDone()) {
                        progressLayer.draw(canvas, width, height, millis, elapsed);
                    } else {
                        if (particleLayer != null) {
                            particleLayer.draw(canvas, width, height, millis, elapsed);
                        }
                        progressLayer.draw(canvas, width, height, millis, elapsed);
                    }
                }
            }
            break;
        }
    }

    public void showMessage(String s, boolean flag) {

    }

    public void showDrawable(Drawable drawable) {
        if (particleLayer != null) {
            particleLayer.spawnBubbles(drawable);
        }
    }

    public void setViewport(int width, int height) {
        if (particleLayer != null) {
            particleLayer.setViewport(width, height);
        }
    }

    public void startBoost() {
        // Repeated calls while boosting do nothing, so the drain and the event are not restarted
        // and the progress layer is added only once.
        if (state != STATE_BOOSTING) {
            state = STATE_BOOSTING;
            if (progressLayer == null) {
                progressLayer = new BoostLayer(scene);
                addLayer(progressLayer);
            }
            boostPending = true;
        }
    }
}
