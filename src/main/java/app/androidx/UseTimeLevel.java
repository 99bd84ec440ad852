/*
 * Lists four usage-time levels, one of which an AppGroup can carry as its time level.
 */
package app.androidx;

public enum UseTimeLevel {
    TIME_SHORT,
    TIME_MIDDLE,
    TIME_LONG,
    TIME_NO_USE
}
