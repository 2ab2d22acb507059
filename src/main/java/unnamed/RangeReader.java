/*
 * Reads width then height as two ints, eight bytes in all, into a Size.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class RangeReader {
	public static final void read(Size size, DataInputStream stream) throws IOException {
		size.setWidth(stream.readInt());
		size.setHeight(stream.readInt());
	}
}
