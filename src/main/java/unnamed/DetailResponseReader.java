/*
 * Decodes a DetailResponse from the stream: the shared response fields first, then an optional
 * Roster filled by InventoryDecoder. The finished response is passed to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class DetailResponseReader implements IReader {
	final PacketHandler handler;

	public DetailResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		DetailResponse response = new DetailResponse();
		ControllerResponse.read(response, input);
		// A false flag means no Roster is built, but the response is still dispatched, just
		// without a detail.
		if (input.readBoolean()) {
			Roster detail;
			detail = new Roster();
			InventoryDecoder.decode(detail, input);
			response.setDetail(detail);
		}
		handler.game.handle(response);
	}
}
