/*
 * Reads width then height as two ints into a Config, eight bytes in all.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class SizeReader {
	public static final void read(Config config, DataInputStream stream) throws IOException {
		config.setWidth(stream.readInt());
		config.setHeight(stream.readInt());
	}
}
