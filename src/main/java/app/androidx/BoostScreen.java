/*
 * Scene that hosts one BoostLayer2, created in onStart, and forwards outside requests to it. Each
 * forwarding method wraps its call in a runnable passed to post, so the layer is touched from the
 * scene's queue rather than from the caller's thread. Only setNormalSpeed acts directly, on the
 * animation view.
 */
package app.androidx;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class BoostScreen extends AnimScene {
    private BoostLayer2 layer2;
    private boolean normalSpeed = true;

    public BoostScreen(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        layer2 = new BoostLayer2(this);
        setLayer(layer2);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showDrawable(final Drawable drawable) {
        post(new Runnable() {
            @Override
            public void run() {
                layer2.showDrawable(drawable);
            }
        });
    }

    public void setViewport(final int width, final int height) {
        post(new Runnable() {
            @Override
            public void run() {
                layer2.setViewport(width, height);
            }
        });
    }

    public void notifyStart() {
        post(new Runnable() {
            @Override
            public void run() {
                layer2.startBoost();
            }
        });
    }

    public void showMessage(final String s, final boolean flag) {
        post(new Runnable() {
            @Override
            public void run() {
                layer2.showMessage(s, flag);
            }
        });
    }

    public void setNormalSpeed(boolean normal) {
        this.normalSpeed = normal;
        // Passing false selects 0.4 and passing true selects 1.0 as the time scale handed to the
        // animation view.
        float timeScale = !normalSpeed ? 0.4F : 1.0F;
        getAnimView().setAnimTimeScale(timeScale);
    }

    public boolean isNormalSpeed() {
        return normalSpeed;
    }
}
