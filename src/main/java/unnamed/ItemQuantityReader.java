/*
 * Decodes an ItemQuantity, which has no shared response header: an optional Record filled by
 * PlayerProfileReader.read, then an int quantity. The result goes to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemQuantityReader implements IReader {
	final PacketHandler handler;

	public ItemQuantityReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		ItemQuantity response;
		response = new ItemQuantity();
		if (input.readBoolean()) {
			Record item;
			item = new Record();
			PlayerProfileReader.read(item, input);
			response.setItem(item);
		}
		// The quantity comes after the optional item, so where it sits in the stream depends on
		// the item flag.
		response.setQuantity(input.readInt());
		handler.game.handle(response);
	}
}
