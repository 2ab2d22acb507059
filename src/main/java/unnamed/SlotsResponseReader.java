/*
 * Decodes a SlotsResponse: the shared fields, then an optional length-prefixed array of Guild
 * entries, each filled by EntryNCodec when its flag is true. The result is passed to
 * handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SlotsResponseReader implements IReader {
	final PacketHandler handler;

	public SlotsResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		SlotsResponse response = new SlotsResponse();
		ControllerResponse.read(response, input);
		if (input.readBoolean()) {
			int count = input.readInt();
			// A negative length throws before allocation. A zero length yields an empty array,
			// while a false flag above means setSlots is never called.
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Guild> slots = new ArrayList<Guild>();
			for (int i = 0; i < count; i++) {
				Guild slot = null;
				if (input.readBoolean()) {
					slot = new Guild();
					EntryNCodec.decode(slot, input);
				}
				slots.add(slot);
			}
			response.setSlots(slots.toArray(new Guild[slots.size()]));
		}
		handler.game.handle(response);
	}
}
