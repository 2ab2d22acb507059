/*
 * Decodes an EquipmentSlot and passes it to server.game.handle. It reads an optional Profile2
 * through RangeDecoder.decode behind a flag byte, then slot and durability as big-endian ints.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RecordRequestReader implements IReader {

	final PacketHandler server;

	public RecordRequestReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final EquipmentSlot data = new EquipmentSlot();

		if (reader.readBoolean()) {
			final Profile2 input = new Profile2();
			RangeDecoder.decode(input, reader);
			data.setEquipment(input);
		}
		data.setSlot(reader.readInt());
		data.setDurability(reader.readInt());

		server.game.handle(data);
	}
}
