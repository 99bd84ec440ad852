/*
 * Scene hosting one ReleaseTextLayer created in onStart. setReleasedMemory hands the byte count to
 * that layer through a runnable posted to the scene's queue.
 */
package app.androidx;

import android.content.Context;

public final class ReleaseScreen extends AnimScene {

    private ReleaseTextLayer releaseLayer;

    public ReleaseScreen(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        releaseLayer = new ReleaseTextLayer(this);
        setLayer(releaseLayer);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setReleasedMemory(final long size) {
        post(new Runnable() {
            @Override
            public void run() {
                releaseLayer.setReleasedMemory(size);
            }
        });
    }
}
