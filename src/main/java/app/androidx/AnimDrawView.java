/*
 * Contract for a view that plays an AnimScene: start, pause or stop it, swap its clock, scale its
 * time and set a frame rate.
 */
package app.androidx;

public interface AnimDrawView {

    public abstract void startAnim();

    public abstract void pauseAnim();

    public abstract void stopAnim();

    public abstract void setAnimScene(AnimScene scene);

    public abstract void setAnimaClock(AnimClock clock);

    public abstract void setAnimTimeScale(float rate);

    public abstract void setFPS(int fps);
}
