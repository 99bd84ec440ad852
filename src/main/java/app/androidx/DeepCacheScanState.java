/*
 * An enum with a single constant that holds a mutable done flag. Because the constant is one
 * shared instance, a value set through setDone is seen by every caller.
 */
package app.androidx;

public enum DeepCacheScanState {
    DeepCacheScanDoneEvent;
    private boolean mIsDone;

    DeepCacheScanState() {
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
        return super.toString() + " : mIsDone=" + mIsDone + "}";
    }
}
