/*
 * Marker subtype of Connection that adds no methods.
 */
package unnamed;

public interface CloseableConnection extends Connection {
}
