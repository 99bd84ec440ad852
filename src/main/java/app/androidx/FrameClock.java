package app.androidx;

/**
 * AnimClock whose step follows the measured frame rate. Each release ticks FpsCounter; when a
 * fresh per-second count above 25 is available, the step becomes 1000 / fps. Elapsed then grows by
 * step times timeScale.
 */
public final class FrameClock implements AnimClock {

  private long elapsed;
  private long frameInterval = 16;
  private float timeScale = 1;

  public FrameClock() {
    // 1000 / 60 is 16, the same as the field initializer.
    this.frameInterval = (1000 / 60);
  }

  public void release() {

    FpsCounter counter = fpsCounter;
    counter.tick();

    int fps = counter.consume();
    // For example, 40 fps gives a 25 ms step, while 20 fps or no new count (0) keeps the previous
    // step.
    if (fps > 25) {
      frameInterval = (1000 / fps);
    }
    elapsed = (long) (elapsed + frameInterval * timeScale);
  }

  public void stop() {
    elapsed = 0;
  }

  public void setTimeScale(float timeScale) {
    this.timeScale = timeScale;
  }

  @Override
  public void start() {}

  @Override
  public void pause() {}

  @Override
  public long getTime() {
    return (long) (timeScale * frameInterval);
  }

  @Override
  public long getDuration() {
    return elapsed;
  }

  final class FpsCounter {

    int fps;
    int frameCount;
    long windowStart;

    /**
     * The first tick, or one at least 1100 ms after the window started, restarts the window
     * without counting; otherwise it counts and publishes the count once 1000 ms have passed.
     */
    void tick() {
      if (windowStart == 0 || System.currentTimeMillis() - windowStart >= 1100) {
        windowStart = System.currentTimeMillis();
        frameCount = 0;
        return;
      }
      frameCount++;
      if (System.currentTimeMillis() - windowStart >= 1000) {
        fps = frameCount;
        windowStart = System.currentTimeMillis();
        frameCount = 0;
      }
    }

    int consume() {
      // Returns each count once, then clears it, so a measurement changes the step at most once.
      int f = fps;
      fps = 0;
      return f;
    }
  }

  private final FpsCounter fpsCounter = new FpsCounter();
}
