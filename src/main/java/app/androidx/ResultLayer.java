/*
 * Draws the icon-flow scene and, once startTrashPhase is called, hands over to a BoostLayer. The
 * trash phase first draws one more frame of the icon flow and posts EmptyMarkerC. Later frames
 * draw the icon flow under the BoostLayer until its sweep is done, and after that the BoostLayer
 * alone. draw does not call the group's draw, so children render only through these explicit
 * calls.
 */
package app.androidx;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import org.greenrobot.eventbus.EventBus;

public final class ResultLayer extends AnimLayerGroup {
  private BoostLayer cleanLayer;
  private IconFlowLayer scene2;
  private final Canvas offscreenCanvas = new Canvas();

  /**
   * States are bit flags: the trash phase is STATE_SCENE | STATE_FADING, value 3, and draw handles
   * only 1 and 3.
   */
  public final static int STATE_SCENE = 1;
  public final static int STATE_FADING = 1 << 1;

  private int state = STATE_SCENE;

  private Bitmap snapshot;
  private BitmapShader snapshotShader;
  private final RadiusAnimation fadeAnimation = new RadiusAnimation();
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
  /**
   * Set by startTrashPhase so that the first trash-phase frame draws the icon flow once and posts
   * EmptyMarkerC before the BoostLayer appears.
   */
  private boolean pendingSnapshot = false;

  public ResultLayer(AnimScene host, boolean static2) {
    super(host);
    DisplayUtils.initDisplayMetrics(host);
    state = STATE_SCENE;
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.BLACK);
    fadeAnimation.setDuration(120);
    fadeAnimation.setInterpolator(new DecelerateInterpolator());
    // static2 reaches the cycler as its loop flag; CleanScene passes false.
    scene2 = new IconFlowLayer(host, static2);
    addLayer(scene2);
  }

  @Override
  protected void onSizeChanged(final int width, final int height) {
    super.onSizeChanged(width, height);
  }

  @Override
  public void draw(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    switch (state) {
      case STATE_SCENE:
        scene2.draw(canvas, width, height, msMove, msCurrent);
        break;

      case STATE_SCENE | STATE_FADING:
        if (pendingSnapshot) {
          scene2.draw(canvas, width, height, msMove, msCurrent);
          pendingSnapshot = false;
          EventBus.getDefault().post(new EmptyMarkerC());
        } else {
          // Advances the 120 ms decelerating animation on the draw clock; no transformation is
          // collected.
          fadeAnimation.getTransformation(msMove, null);
          if (cleanLayer.isSweepDone()) {
            cleanLayer.draw(canvas, width, height, msMove, msCurrent);
            if (snapshot != null) {
              snapshot.recycle();
              snapshot = null;
              snapshotShader = null;
            }
          } else {
            if (scene2 != null) {
              scene2.draw(canvas, width, height, msMove, msCurrent);
            }
            cleanLayer.draw(canvas, width, height, msMove, msCurrent);
          }
        }
        break;
    }
  }

  public void setIcon(final Drawable icon) {
    if (scene2 != null) {
      scene2.addIcon(icon);
    }
  }

  public void startTrashPhase() {
    // Repeated calls are ignored, so the BoostLayer and the pending frame are set up only once.
    if (state == (STATE_SCENE | STATE_FADING)) {
      return;
    }
    state = STATE_SCENE | STATE_FADING;
    // Created on first use and added as a child of this group.
    if (cleanLayer == null) {
      cleanLayer = new BoostLayer(scene);
      addLayer(cleanLayer);
    }
    pendingSnapshot = true;
  }

  public void onTick(long now) {

  }

  public void onProgress(long progress, String now) {

  }
}
