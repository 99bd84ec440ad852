/*
 * A mutable event that carries a single done flag. The flag starts false, only setDone changes it,
 * and toString includes it in its output.
 */
package app.androidx;

public final class CleanJunkScanDoneEvent {
    private boolean mIsDone;

    public CleanJunkScanDoneEvent() {
        mIsDone = false;
    }

    public boolean isDone() {
        return mIsDone;
    }

    public void setDone(boolean isDone) {
        mIsDone = isDone;
    }

    @Override
    public String toString() {
        return "CleanJunkScanDoneEvent{" +
                "mIsDone=" + mIsDone +
                '}';
    }
}
