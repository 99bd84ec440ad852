/*
 * Base class for monitors; subclasses use started so that start runs only once.
 */
package app.androidx;

public abstract class UsageMonitor {
    protected boolean started = false;

    public abstract void start();

    public abstract void refresh();
}
