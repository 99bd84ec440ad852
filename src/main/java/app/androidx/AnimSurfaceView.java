/*
 * Drives an AnimScene on a SurfaceView from its own HandlerThread. Surface callbacks, screen-state
 * changes and the public start, pause and stop calls switch drawing on and off. While drawing
 * runs, drawRunnable reposts itself to loop, sleeps to hold the frame interval, advances the
 * AnimClock once per frame and draws the scene's root layer into the locked canvas. The flags are
 * volatile because the UI thread writes them and the draw thread reads them. A scene must be set
 * before drawing can start, since startDrawing returns early without one.
 */
package app.androidx;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public final class AnimSurfaceView extends SurfaceView implements AnimDrawView {

  private static final int DEFAULT_FPS = 30;
  private static final String TAG = "AnimSurfaceView";

  private final Rect surfaceRect = new Rect();

  /**
   * Both flags start true, so the first startDrawing both creates the draw thread and posts the
   * first frame.
   */
  private volatile boolean stopped = true;
  private volatile boolean paused = true;
  private volatile boolean surfaceReady = false;
  private volatile boolean surfaceSized = false;
  /**
   * Target time between frames in milliseconds; 1000 / 30 in integer division is 33.
   */
  private volatile long frameIntervalMs = 1000 / 30;
  private AnimClock animaClock;
  private AnimScene animScene;
  private Handler drawHandler;
  private DrawThread drawThread;
  private volatile long lastFrameTime;
  private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

    public void surfaceDestroyed(SurfaceHolder holder) {
      DebugLog.debug(TAG, "surfaceDestroyed.................");
      // Readiness is cleared first so a frame already queued skips drawing; pausing before
      // stopping freezes the clock.
      surfaceReady = false;
      pauseDrawing();
      stopDrawing();
    }

    public void surfaceCreated(SurfaceHolder holder) {
      DebugLog.debug(TAG, "surfaceCreated.................");
      surfaceReady = true;
      startDrawing();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
        int height) {
      surfaceSized = true;
      // Used as the dirty rectangle for lockCanvas; a frame is drawn only after this has run at
      // least once.
      surfaceRect.set(0, 0, width, height);
    }
  };
  private final Runnable drawRunnable = new Runnable() {

    public void run() {
      if (stopped) {
        return;
      }

      // Reposting before drawing keeps the loop alive; once paused, the chain ends after this
      // frame and startDrawing posts a new one on resume.
      if (!paused) {
        drawHandler.post(drawRunnable);
      }
      if ((surfaceReady) && (surfaceSized)) {
        long val = System.currentTimeMillis() - lastFrameTime;
        // Sleeps only when more than 4 ms remain: with a 33 ms interval and 20 ms elapsed it
        // sleeps 13 ms, but with 30 ms elapsed it draws at once.
        if (val < frameIntervalMs) {
          long sleepTime = frameIntervalMs - val;
          if (sleepTime > 4) {
            try {
              Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
              Logger2.log(e);
            }
            // Stop may have been requested while this thread slept.
            if (stopped) {
              return;
            }
          }
        }
        lastFrameTime = System.currentTimeMillis();

        // A scene that is not running gets the clock reset and restarted with it, so its animation
        // time begins again at zero.
        if (!animScene.isRunning()) {
          animaClock.stop();
          animaClock.start();
          animScene.start();
        }
        SurfaceHolder holder = getHolder();
        // An invalid surface just skips this frame; the repost above has already kept the loop
        // going.
        if (holder == null || holder.isCreating() || holder.getSurface() == null || !holder.getSurface().isValid()) {
          return;
        }

        Canvas canvas = null;
        try {
          canvas = holder.lockCanvas(surfaceRect);
          if (canvas != null) {
            AnimClock clock = animaClock;
            // Advances the clock one frame before reading it, so duration is the accumulated total
            // and time is the per-frame step.
            clock.release();
            long duration = clock.getDuration();
            long time = clock.getTime();
            int width = getWidth();
            int height = getHeight();

            AnimScene.RootLayerGroup rootLayer = animScene.getRootLayer();
            rootLayer.resize(width, height);
            rootLayer.draw(canvas, width, height, duration, time);
          }
        } catch (Exception e) {
          Logger2.log(e);
        } finally {
          // The canvas is only posted back when locking succeeded.
          if (canvas != null) {
            try {
              holder.unlockCanvasAndPost(canvas);
            } catch (Exception e2) {
              Logger2.log(e2);
            }
          }
        }
      }
    }
  };

  public AnimSurfaceView(Context context) {
    super(context);
    init();
  }

  public AnimSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AnimSurfaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    DebugLog.debug(TAG, "onDetachedFromWindow.................");
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void onScreenStateChanged(int screenState) {
    super.onScreenStateChanged(screenState);
    DebugLog.debug(TAG, "onScreenStateChanged.................");
    // Any state other than screen-on pauses drawing but keeps the thread alive.
    if (screenState == View.SCREEN_STATE_ON) {
      startDrawing();
    } else {
      pauseDrawing();
    }
  }

  public void stopAnim(){
    stopDrawing();
  }

  private void init() {
    SurfaceHolder holder = getHolder();
    holder.setFormat(PixelFormat.TRANSPARENT);
    holder.addCallback(surfaceCallback);
    // Default clock; setAnimaClock can replace it.
    animaClock = new FrameClock();
  }

  public void setAnimScene(AnimScene scene) {
    animScene = scene;
    animScene.setView(this);
  }

  public void setFPS(int fps) {
    // Zero or negative falls back to 30 fps; for example, 60 gives 16 ms, and anything above 1000
    // gives 0, which turns off throttling.
    if (fps <= 0) {
      fps = DEFAULT_FPS;
    }
    frameIntervalMs = 1000 / fps;
  }

  public void setAnimTimeScale(float timeScale) {
    animaClock.setTimeScale(timeScale);
  }

  private void startDrawing() {
    if (animScene == null) {
      return;
    }
    // A new draw thread and Handler are created only after a stop; getLooper waits until the
    // started thread has prepared its looper.
    if (stopped) {
      stopped = false;
      drawThread = new DrawThread();
      // Resets elapsed time for a fresh run.
      animaClock.stop();
      drawThread.start();
      drawHandler = new Handler(drawThread.getLooper());
      animScene.setLooper(drawThread.getLooper());
    }
    if (paused) {
      paused = false;
      animaClock.start();
      // Posts the first frame; later frames come from drawRunnable reposting itself.
      drawHandler.post(drawRunnable);
    }
  }

  private void stopDrawing() {
    if (stopped) {
      return;
    }
    stopped = true;
    // Pending frames are dropped and the stop task jumps the queue, so it runs before anything
    // else on the draw thread.
    drawHandler.removeCallbacks(drawRunnable);
    drawHandler.postAtFrontOfQueue(new StopDrawTask(drawThread));
  }

  private void pauseDrawing() {
    if (stopped) {
      return;
    }
    if (paused) {
      return;
    }

    // Freezing the clock keeps animation time from advancing; the flag ends the repost chain.
    animaClock.pause();
    paused = true;
  }

  public void setAnimaClock(AnimClock animaClock) {
    this.animaClock = animaClock;
  }

  public AnimScene getAnimScene() {
    return animScene;
  }

  public void pauseAnim() {
    pauseDrawing();
  }

  public void startAnim() {
    startDrawing();
  }

  final class DrawThread extends HandlerThread {

    public DrawThread() {
      // Runs the draw loop at thread priority -4.
      super("AnimaSurfaceView-DrawThread", -4);
    }

    protected void onLooperPrepared() {
      super.onLooperPrepared();
    }
  }

  final class StopDrawTask implements Runnable {

    final AnimSurfaceView.DrawThread drawThread;

    public StopDrawTask(AnimSurfaceView.DrawThread drawThread) {
      this.drawThread = drawThread;
    }

    /**
     * Runs on the draw thread; the scene is stopped only if the view is still stopped, and the
     * looper quit is posted to the main handler.
     */
    public void run() {
      DebugLog.debug(TAG, "mStopTask run stop.................");
      if (stopped) {
        animScene.stop();
      }
      MainHandler.getHandler().post(new Runnable() {
        @Override
        public void run() {
          drawThread.quit();
        }
      });
    }
  }
}
