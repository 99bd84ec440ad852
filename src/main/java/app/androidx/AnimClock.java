/*
 * Playback clock contract: start, pause, stop, time scaling, duration, release.
 */
package app.androidx;

public interface AnimClock {

    void start();

    void pause();

    void stop();

    long getTime();

    void setTimeScale(float paramFloat);

    long getDuration();

    void release();
}
