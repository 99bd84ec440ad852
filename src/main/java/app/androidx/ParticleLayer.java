/*
 * Draws a gradient background, five pulsing circles and any number of drawable sprites.
 * spawnBubbles adds two pooled sprites per drawable, and draw returns finished sprites to a pool
 * that stores at most three spares. Both adding and removing sprites happen in runnables posted to
 * the scene, not inside the loop in draw.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ParticleLayer extends AnimLayerGroup {
    private final Random random = new Random();
    /**
     * Holds the sprites currently shown. isEmpty reports when this list is empty, which
     * BoostLayer2 waits for before posting its done event.
     */
    private final List<DrawableSprite> particles = new ArrayList<>();
    private final ObjectPool<DrawableSprite> pool =
            new ObjectPool<>(DrawableSprite.DrawableSpriteFactory.of(scene), 3);

    public ParticleLayer(AnimScene scene) {
        super(scene);

        addLayer(new GradientBackground(this.scene,
                scene.getResources().getColor(R.color.common_bg_light),
                scene.getResources().getColor(R.color.common_bg_dark)));
        for (int i = 0; i < 5; ++i) {
            addLayer(new PulseCircleItem(this.scene, i));
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height, long millis, long elapsed) {
        // Finished sprites are detached later on the scene's queue and returned to the pool
        for (final DrawableSprite sprite : particles) {
            // A sprite that stays finished can be queued again on later frames before its removal
            // runs. The pool's contains check keeps it from being stored twice.
            if (sprite.isFinished()) {
                scene.post(new Runnable() {
                    @Override
                    public void run() {
                        removeLayer(sprite);
                        particles.remove(sprite);
                        pool.release(sprite);
                    }
                });
            }
        }
        super.draw(canvas, width, height, millis, elapsed);
    }

    public boolean isEmpty() {
        return particles.size() == 0;
    }

    public void spawnBubbles(final Drawable drawable) {
        if (drawable == null) {
            return;
        }

        scene.post(new Runnable() {
            @Override
            public void run() {
                int axis;

                // The first sprite always uses axis 0, and the second gets 1 or 2 from nextInt(2)
                // + 1.
                DrawableSprite sprite1 = pool.acquire();
                sprite1.setContent(drawable, 0);
                sprite1.start(random, getWidth(), getHeight());
                addLayer(sprite1);
                particles.add(sprite1);

                axis = random.nextInt(2) + 1;
                DrawableSprite sprite2 = pool.acquire();
                sprite2.setContent(drawable, axis);
                sprite2.start(random, getWidth(), getHeight());
                addLayer(sprite2);
                particles.add(sprite2);
            }
        });
    }

    public void setViewport(int width, int height) {

    }
}
