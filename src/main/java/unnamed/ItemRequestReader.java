/*
 * Decodes a SkillRank and passes it to server.game.handle: first an optional TimeRange, filled by
 * TimerDataReader.read when its flag byte is true, then rank and points as two big-endian ints.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemRequestReader implements IReader {

	final PacketHandler server;

	public ItemRequestReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final SkillRank data = new SkillRank();

		if (reader.readBoolean()) {
			final TimeRange input = new TimeRange();
			TimerDataReader.read(input, reader);
			data.setSkill(input);
		}
		data.setRank(reader.readInt());
		data.setPoints(reader.readInt());

		server.game.handle(data);
	}
}
