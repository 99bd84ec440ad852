package app.androidx;

/**
 * AnimClock that advances by a fixed step, scaled by timeScale, on each release, regardless of
 * wall time; start and pause do nothing and stop resets elapsed. For example, the default 60 fps
 * gives 16 ms, so three releases at scale 1 reach 48.
 */
public final class FixedFrameClock implements AnimClock {

	private final long frameInterval;
	private long elapsed;
	private float timeScale = 1;
	public FixedFrameClock(int fps){
		// Integer division: 60 gives 16, and 0 throws ArithmeticException.
		frameInterval = 1000/fps;
	}
	public FixedFrameClock(){
		this(60);
	}
	@Override
	public void stop() {
		elapsed = 0;
	}

	@Override
	public void start() {
		
	}

	@Override
	public void pause() {		
	}

	@Override
	public void setTimeScale(float timeScale) {
		this.timeScale = timeScale;
	}

	@Override
	public long getTime() {
		return (long) (timeScale*frameInterval);
	}

	@Override
	public long getDuration() {
		return elapsed;
	}

	@Override
	public void release() {
		elapsed = (long) (elapsed + frameInterval * timeScale);
	}

}
