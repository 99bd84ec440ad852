/*
 * Checked exception that wraps either another exception as its cause or a plain message.
 */
package app.androidx;

public final class DataException extends Exception {
    private static final long serialVersionUID = 1;

    public DataException(Exception exception) {
        super(exception);
    }

    public DataException(String message) {
        super(message);
    }
}
