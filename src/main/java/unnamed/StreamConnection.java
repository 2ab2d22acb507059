/*
 * Joins InputConnection and OutputConnection into a two-way stream connection.
 */
package unnamed;

public interface StreamConnection extends InputConnection, OutputConnection {
}
