/*
 * Reads a response that has no payload of its own from the stream and hands it to the game's onV
 * callback through the packet handler given at construction.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class DefaultResponseReader implements IReader {

	final PacketHandler client;
	
	public DefaultResponseReader(PacketHandler networkClient) {
		client = networkClient;
	}

	@Override
	public void read(DataInputStream dataInputStream) throws IOException {
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, dataInputStream);
		client.game.onV(response);
	}
	
}
