/*
 * Builds the icon-flow scene as child layers added in this order: a white background, 30 sparkle
 * particles, a trash can, and one FlyingIcon per default icon resource. The icons are also handed
 * to an AnimationCycler, which is started with the view size on each size change. Icons can be
 * added later. After fixed times on the draw clock, the sparkles are stopped and the icons are
 * told not to fly again.
 */
package app.androidx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class IconFlowLayer extends AnimLayerGroup {
  private final List<FlyingIcon> icons = new ArrayList<FlyingIcon>();
  private final List<ShapeParticleAnimator> sparkles = new ArrayList<ShapeParticleAnimator>();
  private AnimationCycler cycler;
  private int viewWidth;
  private int viewHeight;

  /**
   * static2 is passed to the cycler as its loop flag.
   */
  public IconFlowLayer(AnimScene host, boolean static2) {
    super(host);
    this.cycler = new AnimationCycler(static2);
    addLayer(new GradientBackground(host, Color.WHITE, Color.WHITE));
    for (int i = 0; i < 30; i++) {
      ShapeParticleAnimator sparkle = new ShapeParticleAnimator(host);
      sparkles.add(sparkle);
      addLayer(sparkle);
    }
    addLayer(new TrashCanLayer(host));
    for (int icon : FlyingIcon.iconResIds) {
      FlyingIcon flyingIcon = new FlyingIcon(host, true);
      flyingIcon.setIcon(scene.getResources().getDrawable(icon));
      icons.add(flyingIcon);
      addLayer(flyingIcon);
    }
    cycler.addLayers(icons);
  }

  @Override
  protected void onSizeChanged(final int width, final int height) {
    super.onSizeChanged(width, height);
    this.viewWidth = width;
    this.viewHeight = height;
    // Restarts the cycler on every size change, beginning again at its enter phase.
    cycler.start(width, height);
  }

  @Override
  public void draw(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    super.draw(canvas, width, height, msMove, msCurrent);
    // These checks run on every frame past each threshold, so stop and markCancelled are called
    // repeatedly: past 1800 ms the sparkles stop, and past 2000 ms the icons finish their current
    // flight and don't restart.
    if (msMove > 1800L) {
      for (ShapeParticleAnimator sparkle : sparkles) {
        sparkle.stop();
      }
    }
    if (msMove > 2000L) {
      for (FlyingIcon flyingIcon : icons) {
        flyingIcon.markCancelled();
      }
    }
  }

  public void addIcon(final Drawable icon) {
    if (icon == null) {
      return;
    }
    // Posted through the scene so the change is deferred. viewWidth and viewHeight are still 0 if
    // no size change has happened yet.
    scene.post(new Runnable() {
      @Override
      public void run() {
        FlyingIcon flyingIcon = new FlyingIcon(scene, false);
        flyingIcon.setIcon(icon);
        icons.add(flyingIcon);
        addLayer(flyingIcon);
        cycler.addLayer(flyingIcon);
        flyingIcon.updateSize(viewWidth, viewHeight);
      }
    });
  }
}
