/*
 * Empty interface declaring no methods; implementing it adds no behaviour or obligations.
 */
package app.androidx;

public interface EmptyMarkerO {

}
