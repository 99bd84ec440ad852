package app.androidx;

/**
 * a object used for generate a loop index for add a loop counter.
 */

public final class LoopCounter {

  private int index = 0;
  private int speed = 20;
  private final int period;

  public LoopCounter(int period) {
    if (period <= 0) {
      throw new IllegalArgumentException("why you do this...");
    }
    this.period = period;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public int getPeriod() {
    return period;
  }

  public int update(long duration) {
    // Steps speed times per second, wrapping at period. For example, 2500 ms at speed 20 is step
    // 50, and 50 % 8 = 2.
    this.index = ((int) (duration * this.speed / 1000 % period));
    return index;
  }
}
