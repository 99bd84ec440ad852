/*
 * An enum of two status values with no further state or behavior.
 */
package app.androidx;

public enum NoteStatus {
    NONE, NOT_NOTE
}
