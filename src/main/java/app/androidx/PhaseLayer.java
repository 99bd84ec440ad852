/*
 * Base layer that records the phase the cycler last announced and routes each draw call to
 * drawEnter, drawHold or drawExit; in the idle phase it draws nothing. The enter, hold and exit
 * callbacks only record the phase and ignore their duration and size arguments. A subclass that
 * needs those arguments overrides the callback and must call super to keep the phase.
 */
package app.androidx;

import android.graphics.Canvas;

public abstract class PhaseLayer extends AnimSprite implements PhaseListener {
  private final static int PHASE_IDLE = -1;
  private final static int PHASE_ENTER = 0;
  private final static int PHASE_HOLD = 1;
  private final static int PHASE_EXIT = 2;

  private int phase = PHASE_IDLE;

  public PhaseLayer(AnimScene host) {
    super(host);
  }

  @Override
  protected void draw(Canvas canvas, int width, int height, long msMove, long msCurrent) {
    switch (phase) {
      case PHASE_ENTER:
        drawEnter(canvas, width, height, msMove, msCurrent);
        break;
      case PHASE_HOLD:
        drawHold(canvas, width, height, msMove, msCurrent);
        break;
      case PHASE_EXIT:
        drawExit(canvas, width, height, msMove, msCurrent);
        break;
      default:
        break;
    }
  }

  @Override
  public void enter(int durationMs, int width, int height) {
    this.phase = PHASE_ENTER;
  }

  @Override
  public void hold(int width, int height) {
    this.phase = PHASE_HOLD;
  }

  @Override
  public void exit(int durationMs, int width, int height) {
    this.phase = PHASE_EXIT;
  }

  @Override
  public void reset() {
    this.phase = PHASE_IDLE;
  }
}
