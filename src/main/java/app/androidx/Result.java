/*
 * Mutable pair of a success flag and an untyped payload object.
 */
package app.androidx;

public final class Result {
    public boolean success;
    public Object payload;

    public Result(boolean success, Object payload) {
        this.success = success;
        this.payload = payload;
    }
}
