/*
 * Reads a single big-endian int into a LengthHolder, with no shared response header, and passes it
 * to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class LengthHolderReader implements IReader {
	final PacketHandler handler;

	public LengthHolderReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		LengthHolder response;
		response = new LengthHolder();
		response.setLength(input.readInt());
		handler.game.handle(response);
	}
}
