/*
 * Decodes one incoming packet into a new empty response through ControllerResponse.read, then
 * passes it to the game listener's onU. An IOException from the stream reaches the caller.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ServerReadHandler implements IReader {
	
	final PacketHandler handler;
	
	public ServerReadHandler(PacketHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void read(DataInputStream in) throws IOException {
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, in);
		this.handler.game.onU(response);
	}
	
}
