/*
 * Decodes a PrimaryItemResponse: the shared fields, then an optional Battle filled by
 * MissionDecoder. The result is passed to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PrimaryItemResponseReader implements IReader {
	final PacketHandler handler;

	public PrimaryItemResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		PrimaryItemResponse response = new PrimaryItemResponse();
		ControllerResponse.read(response, input);
		// With a false flag no Battle is created and setItem is never called.
		if (input.readBoolean()) {
			Battle item;
			item = new Battle();
			MissionDecoder.decode(item, input);
			response.setItem(item);
		}
		handler.game.handle(response);
	}
}
