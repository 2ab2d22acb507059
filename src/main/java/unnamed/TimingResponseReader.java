/*
 * Decodes a timing reply from the stream and passes it to the game handler.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TimingResponseReader implements IReader {
	final PacketHandler client;

	public TimingResponseReader(PacketHandler client) {
		super();
		this.client = client;
	}

	@Override
	public void read(DataInputStream stream) throws IOException {
		TimingResponse dragonResponse = new TimingResponse();
		// The standard reply header is read first, then a long, an int and three longs, and this
		// order must match the sender's.
		ControllerResponse.read(dragonResponse, stream);
		dragonResponse.setTimestamp(stream.readLong());
		dragonResponse.setKind(stream.readInt());
		dragonResponse.setLastSeen(stream.readLong());
		dragonResponse.setNextTime(stream.readLong());
		dragonResponse.setExpiry(stream.readLong());

		// The reply is handled only after all fields have been read.
		client.game.handle(dragonResponse);
	}

}
