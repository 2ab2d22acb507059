/*
 * Decodes a TargetPriority and passes it to server.game.handle. It reads an int priority, then an
 * optional Config that SizeReader.read fills only when its flag byte is true.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SlotRequestReader implements IReader {

	final PacketHandler server;

	public SlotRequestReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final TargetPriority data = new TargetPriority();

		data.setPriority(reader.readInt());

		if (reader.readBoolean()) {
			final Config input = new Config();
			SizeReader.read(input, reader);
			data.setTarget(input);
		}
		server.game.handle(data);
	}
}
