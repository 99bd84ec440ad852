/*
 * Hosts a ResultLayer and switches it to its trash phase once, either when notifyStart is called
 * or after AUTO_FINISH_MS (5200 ms). Calls into the layer are posted through the scene rather than
 * run directly.
 */
package app.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class CleanScene extends AnimScene {
	private ResultLayer resultLayer;
  private boolean finished = false;
  /**
   * Bound to the looper of the thread that creates the scene; its only message triggers
   * notifyStart.
   */
  private Handler timeoutHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      notifyStart();
    }
  };

  public CleanScene(Context context) {
		super(context);
	}
	
	@Override
	protected void onStart() {
	  super.onStart();
    resultLayer = new ResultLayer(this, false);
    setLayer(resultLayer);
    timeoutHandler.sendEmptyMessageDelayed(0, AnimationCycler.AUTO_FINISH_MS);
	}

  @Override
  protected void onStop() {
    super.onStop();
    // Drops the pending timeout so the trash phase isn't started after the scene stops.
    timeoutHandler.removeMessages(0);
  }

  public void notifyStart() {
    // finished is never cleared, so the trash phase starts at most once per scene, whether by
    // timeout or by an explicit call.
    if (finished) {
      return;
    }
    finished = true;
    post(new Runnable() {
      @Override
      public void run() {
        resultLayer.startTrashPhase();
      }
    });
  }

  public void showResult(final long res, final String anima2) {
    post(new Runnable() {
      @Override
      public void run() {
        resultLayer.onProgress(res, anima2);
      }
    });
  }
}
