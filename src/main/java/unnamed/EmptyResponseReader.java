/*
 * Reads a reply that carries only the common controller fields from the stream, then hands it to
 * the client's game handler on the same call.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class EmptyResponseReader implements IReader {
	final PacketHandler client;

	public EmptyResponseReader(PacketHandler client1) {
		this.client = client1;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		EmptyResponse emptyResponse = new EmptyResponse();
		ControllerResponse.read(emptyResponse, in);
		this.client.game.handle(emptyResponse);
	}
}
