/*
 * Base for scanners, holding the running, switching and paused flags that subclasses share;
 * isCancelled reports the running flag.
 */
package app.androidx;

public abstract class ScanTaskBase implements JunkScanner {

    protected boolean running = false;
    protected boolean switching = false;
    protected boolean paused = false;

    @Override
    public boolean isCancelled() {
        return running;
    }
}
