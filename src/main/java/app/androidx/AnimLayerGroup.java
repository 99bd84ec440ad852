/*
 * Layer that holds an ordered list of child layers and passes resize and draw on to them. Children
 * are drawn in list order, so index 0 is painted first and sits beneath later ones. Invisible
 * children are skipped when drawing but are still resized.
 */
package app.androidx;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class AnimLayerGroup extends AnimLayer {
    private final List<AnimLayer> layers = new ArrayList<AnimLayer>();

    public AnimLayerGroup(AnimScene scene) {
        super(scene);
    }

    @Override
	public void resize(int width, int height) {
        super.resize(width, height);
        int count = getLayerCount();
        for (int i = 0; i < count; i++) {
            AnimLayer layer = getLayer(i);
            layer.resize(width, height);
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height,
                     long timeSinceStart, long timeDelta) {
        int count = getLayerCount();

        for (int i = 0; i < count; i++) {
            AnimLayer layer = getLayer(i);
            if (layer.isVisible()) {
                layer.draw(canvas, width, height, timeSinceStart, timeDelta);
            }
        }
    }

    public void addLayer(AnimLayer layer) {
        addLayer(layer, getLayerCount());
    }

    public void addLayer(AnimLayer layer, int index) {
        // An index equal to the count appends, which is what the one-argument addLayer relies on.
        if (index < 0 || index > getLayerCount()) {
            throw new IllegalArgumentException("illegal index");
        }

        // Membership is checked with equals, and adding the same layer twice throws rather than
        // listing it twice.
        if (layers.contains(layer)) {
            throw new IllegalStateException("layer had be added previous");
        }

        layers.add(index, layer);
        layer.attach();
    }

    public void removeLayer(AnimLayer layer) {
        // detach runs even when the layer was not in the list.
        layers.remove(layer);
        layer.detach();
    }

    public AnimLayer getLayer(int index) {
        return layers.get(index);
    }

    public int getLayerCount() {
        return layers.size();
    }

    public boolean hasLayer(AnimLayer layer) {
        return layers.contains(layer);
    }
}
