/*
 * Reads an int count, then hidden, locked and enabled as one-byte booleans, seven bytes in all.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class FlagSetReader {
	public static final void read(Flags flags, DataInputStream stream) throws IOException {
		flags.setCount(stream.readInt());
		flags.setHidden(stream.readBoolean());
		flags.setLocked(stream.readBoolean());
		flags.setEnabled(stream.readBoolean());
	}
}
