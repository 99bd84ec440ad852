/*
 * Callbacks for a layer driven through enter, hold and exit phases, with one draw method per
 * phase; AnimationCycler makes the phase calls and reset.
 */
package app.androidx;

import android.graphics.Canvas;

public interface PhaseListener {
  public void enter(int durationMs, int width, int height);

  public void hold(int width, int height);

  public void exit(int durationMs, int width, int height);

  public void drawEnter(Canvas canvas, int width, int height, long msMove, long msCurrent);

  public void drawHold(Canvas canvas, int width, int height, long msMove, long msCurrent);

  public void drawExit(Canvas canvas, int width, int height, long msMove, long msCurrent);

  public void reset();
}
