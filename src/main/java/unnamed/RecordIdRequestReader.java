/*
 * Decodes a GroupIndex and passes it to server.game.handle. It reads an int index, then an
 * optional Hero filled by PlayerDecoder.decode, then an int weight, in that order.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RecordIdRequestReader implements IReader {

	final PacketHandler server;

	public RecordIdRequestReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final GroupIndex data = new GroupIndex();

		data.setIndex(reader.readInt());

		if (reader.readBoolean()) {
			final Hero input = new Hero();
			PlayerDecoder.decode(input, reader);
			data.setGroup(input);
		}
		data.setWeight(reader.readInt());

		server.game.handle(data);
	}
}
