/*
 * Base for one drawable layer of an AnimScene. A group attaches the layer, then calls resize with
 * the current size and draw on each frame. resize forwards to onSizeChanged only when the size
 * differs. attach resets the stored size to -1, so the first resize after attaching always fires
 * onSizeChanged.
 */
package app.androidx;

import android.graphics.Canvas;

public abstract class AnimLayer {
    private boolean running = false;
    private int width = -1, height = -1;
    private boolean visible = true;

    protected AnimScene scene;

    public AnimLayer(AnimScene scene) {
        this.scene = scene;
    }


    protected void onSizeChanged(int width, int height) {
    }

    void detach() {
        running = false;
    }

    void attach() {
        width = -1;
        height = -1;

        running = true;
    }

    void resize(int width, int height) {
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;

            onSizeChanged(this.width, this.height);
        }
    }

    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    protected abstract void draw(Canvas canvas, int width, int height,
            long timeSinceStart, long timeDelta);
}
