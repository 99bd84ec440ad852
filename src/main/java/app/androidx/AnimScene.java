/*
 * Scene that owns a root layer group and a running flag, and hands work to a Handler built from
 * the looper given in setLooper. Runnables posted before start wait in pending and are forwarded
 * to the handler in order when start sets the flag; after that they go straight to the handler.
 * start and stop each act only on a change of state. Each runs its onStart or onStop hook, then
 * posts the listener callback to MainHandler's handler.
 */
package app.androidx;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimScene extends ContextWrapper {
    private final RootLayerGroup rootLayer = new RootLayerGroup(AnimScene.this);

    private volatile boolean running = false;
    private final List<Runnable> pending = new ArrayList<Runnable>();

    private AnimSceneListener listener;
    private View view;
    private Handler handler;
    private AnimLayer layer;

    public AnimScene(Context context) {
        // The scene wraps the application context, not the context passed in.
        super(context.getApplicationContext());
    }

    public void setView(View view) {

        // Only AnimDrawView implementations are accepted, because getAnimView casts the stored
        // view to that type.
        if (AnimDrawView.class.isInstance(view)) {
            this.view = view;
        } else {
            throw new IllegalAccessError("view must be AnimDrawView");
        }
    }

    protected AnimDrawView getAnimView() {
        return (AnimDrawView) view;
    }

    /**
     * Must be called before start() or post(); the handler is used unchecked once running.
     */
    public void setLooper(Looper looper) {
        this.handler = new Handler(looper);
    }

    int getWidth() {

        return view.getWidth();
    }

    int getHeight() {

        return view.getHeight();
    }

    public RootLayerGroup getRootLayer() {
        return rootLayer;
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected final void setLayer(AnimLayer layer) {
        // Replaces the previous main layer; the new one goes at index 0, so it is drawn beneath
        // any other root layers.
        if(this.layer != null)
            rootLayer.removeLayer(this.layer);

        this.layer = layer;
        rootLayer.addLayer(this.layer, 0);
    }

    final boolean isRunning() {
        return running;
    }

    public final void start() {
        if (!running) {
            // The flag is set before runPending, so a post arriving afterwards goes straight to
            // the handler instead of being stranded in pending.
            running = true;
            runPending();

            onStart();
            notifyStart();
        }
    }

    public final void stop() {
        if (running) {
            running = false;
            onStop();
            notifyStop();
        }
    }

    private void notifyStart() {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimStart();
                }
            }
        });
    }

    private void notifyStop() {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
    }

    // Runs on the scene's handler once started; queued until then.
    public void post(Runnable r) {
        if (running) {
            handler.post(r);
        } else {
            pending.add(r);
        }
    }

    public void setListener(AnimSceneListener listener) {
        this.listener = listener;
    }

    private void runPending() {
        List<Runnable> run = new ArrayList<Runnable>(pending);
        pending.clear();
        for (Runnable r : run) {
            handler.post(r);
        }
    }

    public static final class RootLayerGroup extends AnimLayerGroup {


        public RootLayerGroup(AnimScene scene) {
            super(scene);
            attach();
        }
    }
}
