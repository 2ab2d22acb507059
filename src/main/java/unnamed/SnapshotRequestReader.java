/*
 * Decodes a TraitWeight and passes it to server.game.handle. It reads an optional GameState,
 * filled by ProfileDecoder.decode when its flag byte is true, then an int weight.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SnapshotRequestReader implements IReader {

	final PacketHandler server;

	public SnapshotRequestReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final TraitWeight data = new TraitWeight();

		if (reader.readBoolean()) {
			final GameState input = new GameState();
			ProfileDecoder.decode(input, reader);
			data.setTrait(input);
		}
		data.setWeight(reader.readInt());

		server.game.handle(data);
	}
}
