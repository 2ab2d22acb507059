/*
 * Marker subtype of StreamConnection that adds no methods.
 */
package unnamed;

public interface DataConnection extends StreamConnection {
}
