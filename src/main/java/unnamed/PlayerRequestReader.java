/*
 * Decodes a SessionHolder whose only field is an optional Summary and passes it to
 * server.game.handle. StatsDecoder.decode fills the Summary when its flag byte is true; a false
 * flag leaves the session unset.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PlayerRequestReader implements IReader {

	final PacketHandler server;

	public PlayerRequestReader(PacketHandler server) {
		this.server = server;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final SessionHolder data = new SessionHolder();

		if (reader.readBoolean()) {
			final Summary input = new Summary();
			StatsDecoder.decode(input, reader);
			data.setSession(input);
		}
		server.game.handle(data);
	}
}
