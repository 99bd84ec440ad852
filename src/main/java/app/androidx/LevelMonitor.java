/*
 * Feeds level values to one bound receiver between start and stop.
 */
package app.androidx;

public interface LevelMonitor {

    public void start();
    public void bind(LevelReceiver levelSource);
    public void stop();
}
