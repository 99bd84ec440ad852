/*
 * Contract BoostManager uses to start, stop and configure one boost run.
 */
package app.androidx;

import java.util.List;

public interface BoostStrategy {
    void start(List<RunningAppInfo> apps);

    void stop();

    void setCleanEnabled(boolean enable);
}
