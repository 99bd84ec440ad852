package app.androidx;

/**
 * The app's task for ScheduleService. The first commit gives it no periodic work of its own.
 */
public class ScheduleTask implements Runnable {
    @Override
    public void run() {
    }
}
