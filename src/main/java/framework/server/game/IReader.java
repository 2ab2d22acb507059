/*
 * Fills an object from a DataInputStream; ResponseReader implements it this way.
 */
package framework.server.game;

import java.io.DataInputStream;
import java.io.IOException;

public interface IReader {
	public void read(DataInputStream dis) throws IOException;
}
