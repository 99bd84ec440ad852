/*
 * Animation scene that, each time it starts, builds a new BoostLayer in MODE_PRIMARY and passes it
 * to setLayer; stopping only defers to the base class.
 */
package app.androidx;

import android.content.Context;

public final class BoostScene extends AnimScene {

    private BoostLayer boostLayer;

    public BoostScene(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A fresh layer on every start means its sweep and its one-shot event flags begin again.
        boostLayer = new BoostLayer(BoostScene.this, BoostLayer.MODE_PRIMARY);

        //add main layer
        setLayer(boostLayer);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showTitle(final String s) {
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void showSubtitle(final String s) {
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
