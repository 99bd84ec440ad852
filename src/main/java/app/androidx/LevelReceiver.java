/*
 * Takes level values, a low-high range and the monitor feeding them.
 */
package app.androidx;

public interface LevelReceiver {

    public void setLevel(long levelValue);
    public void setRange(long lowLevel, long highLevel);
    public void setMonitor(LevelMonitor levelMonitor);
}
