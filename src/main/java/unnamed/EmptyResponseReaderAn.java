/*
 * Reads just the shared ControllerResponse fields into an EmptyResponse, then dispatches it
 * through handler.game.onAn. No payload follows the common fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class EmptyResponseReaderAn implements IReader {
	final PacketHandler handler;

	public EmptyResponseReaderAn(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, input);
		handler.game.onAn(response);
	}
}
