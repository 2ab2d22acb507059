/*
 * Creates an EmptyResponse, lets ControllerResponse.read fill it from the stream, and passes it to
 * server.game.onX; no other field is read here.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SimpleRequestReaderFirst implements IReader {

	final PacketHandler server;

	public SimpleRequestReaderFirst(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final EmptyResponse data = new EmptyResponse();

		ControllerResponse.read(data, reader);

		server.game.onX(data);
	}
}
