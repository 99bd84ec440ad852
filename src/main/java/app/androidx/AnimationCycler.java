/*
 * Runs a fixed enter → hold → exit → idle sequence on the main looper and passes each step to the
 * registered PhaseListener layers. start() stores the size and posts the first step. Each step
 * calls the matching listener method on every layer, sets the next phase and schedules the next
 * step. Without looping a run takes 500 + 4000 + 700 = 5200 ms, after which it posts EmptyMarkerD
 * and resets every layer. With looping, the hold phase instead waits for EmptyMarkerE or a 60 s
 * timeout.
 */
package app.androidx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AnimationCycler {
  private final static int MSG_STEP = 0;
  private final static int MSG_LOOP = 1;

  private final static int PHASE_IDLE = -1;
  private final static int PHASE_ENTER = 0;
  private final static int PHASE_HOLD = 1;
  private final static int PHASE_EXIT = 2;

  public final static int LOOP_DELAY_MS = 60000;
  public final static int ENTER_DURATION_MS = 500;
  public final static int HOLD_DURATION_MS = 4000;
  public final static int EXIT_DURATION_MS = 700;
  public final static int AUTO_FINISH_MS = 5200;
  public final static int SHORT_DELAY_MS = 1000;

  /**
   * Current phase, one of the PHASE_ constants; the handler reads it to decide what the next
   * MSG_STEP does.
   */
  private int phase = -1;
  private ArrayList<PhaseListener> layers = new ArrayList<PhaseListener>();
  private int centerX;
  private int centerY;
  /**
   * Chooses between a timed hold (false) and a hold that lasts until EmptyMarkerE or LOOP_DELAY_MS
   * (true).
   */
  private final boolean loop;

  public AnimationCycler(boolean loop) {
    this.loop = loop;
    // Only a looping cycler subscribes, since only its hold phase waits on an outside event.
    if (this.loop) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Delivered on the main thread, the same thread the handler uses. During hold the cycle jumps
   * straight to exit. In any other phase it drops to idle, and the immediate step then posts
   * EmptyMarkerD and resets the layers.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EmptyMarkerE ignore) {
    if (phase == PHASE_HOLD) {
      phase = PHASE_EXIT;
      handler.sendEmptyMessage(MSG_STEP);
    } else {
      phase = PHASE_IDLE;
      handler.sendEmptyMessage(MSG_STEP);
    }
  }

  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == MSG_STEP) {
        switch (phase) {
          // Idle is the final step: it notifies, then resets all layers and clears pending
          // messages.
          case PHASE_IDLE: {
            EventBus.getDefault().post(new EmptyMarkerD());
            finishCycle();
            return;
          }
          case PHASE_ENTER: {
            for (PhaseListener layer : layers) {
              layer.enter(ENTER_DURATION_MS, centerX, centerY);
            }
            phase = PHASE_HOLD;
            // The next step fires once the enter animation, ENTER_DURATION_MS long, has run.
            handler.sendEmptyMessageDelayed(MSG_STEP, ENTER_DURATION_MS);
            break;
          }
          case PHASE_HOLD: {
            for (PhaseListener layer : layers) {
              layer.hold(centerX, centerY);
            }
            // A looping cycler stays in hold; only EmptyMarkerE or the MSG_LOOP timeout ends it.
            if (loop) {
              handler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_DELAY_MS);
            } else {
              phase = PHASE_EXIT;
              handler.sendEmptyMessageDelayed(MSG_STEP, HOLD_DURATION_MS);
            }
            break;
          }
          case PHASE_EXIT: {
            for (PhaseListener layer : layers) {
              layer.exit(500, centerX, centerY);
            }
            phase = PHASE_IDLE;
            handler.sendEmptyMessageDelayed(MSG_STEP, EXIT_DURATION_MS);
            break;
          }
          default:
            stop();
            break;
        }
      } else if (msg.what == MSG_LOOP) {
        finishCycle();
      }
    }
  };

  /**
   * Resets every listener to idle and then cancels pending steps, so no later message moves them
   * on again.
   */
  private void finishCycle() {
    for (PhaseListener layer : layers) {
      layer.reset();
    }
    stop();
  }


  public void addLayer(PhaseListener layer) {
    layers.add(layer);
  }

  public void addLayers(List<? extends PhaseListener> icons) {
    layers.addAll(icons);
  }

  /**
   * Begins a new cycle at the enter phase; the two arguments go unchanged to each listener's
   * enter, hold and exit calls.
   */
  public void start(int width, int height) {
    phase = PHASE_ENTER;
    centerX = width;
    centerY = height;
    handler.sendEmptyMessage(MSG_STEP);
  }

  /**
   * Leaves listener phases untouched; finishCycle resets them before calling this.
   */
  public void stop() {
    phase = PHASE_IDLE;
    // Pending MSG_STEP and MSG_LOOP messages are both removed.
    if (handler.hasMessages(MSG_STEP)) {
      handler.removeMessages(MSG_STEP);
    }
    handler.removeMessages(MSG_LOOP);
  }
}
