/*
 * Decodes a SkillProgress and passes it to server.game.handle. It reads an optional TimeRange
 * through TimerDataReader.read behind a flag byte, then level, experience and cooldown as three
 * big-endian ints in that order.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RecordUpdateReader implements IReader {

	final PacketHandler server;

	public RecordUpdateReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final SkillProgress data = new SkillProgress();

		if (reader.readBoolean()) {
			final TimeRange input = new TimeRange();
			TimerDataReader.read(input, reader);
			data.setSkill(input);
		}
		data.setLevel(reader.readInt());
		data.setExperience(reader.readInt());
		data.setCooldown(reader.readInt());

		server.game.handle(data);
	}
}
