/*
 * Reads one reply from the stream as a single big-endian int, wraps it in an IntValueHolder and
 * hands it to the owning PacketHandler's game.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class InjureResultReader implements IReader {
	final PacketHandler owner;

	public InjureResultReader(PacketHandler handler) {
		owner = handler;
	}

	@Override
	public void read(DataInputStream is) throws IOException {
		IntValueHolder value = new IntValueHolder();
		// readInt throws EOFException if fewer than four bytes remain.
		value.setValue(is.readInt());
		owner.game.handle(value);
	}
}
