/*
 * Marker subtype of DataConnection that adds no methods.
 */
package unnamed;

public interface DataChannel extends DataConnection {
}
