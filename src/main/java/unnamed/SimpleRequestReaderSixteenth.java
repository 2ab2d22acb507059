/*
 * Fills a new EmptyResponse through ControllerResponse.read and passes it to server.game.handleM;
 * this method takes no bytes beyond what that call reads.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SimpleRequestReaderSixteenth implements IReader {

	final PacketHandler server;

	public SimpleRequestReaderSixteenth(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final EmptyResponse data = new EmptyResponse();

		ControllerResponse.read(data, reader);

		server.game.handleM(data);
	}
}
