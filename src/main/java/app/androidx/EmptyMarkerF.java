/*
 * Empty final class declaring nothing; instances carry no data at all.
 */
package app.androidx;

public final class EmptyMarkerF {
}
