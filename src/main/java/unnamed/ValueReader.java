/*
 * Reads two big-endian ints from the stream, x then y, into a new Position and passes it to the
 * handler's game.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ValueReader implements IReader {
	final PacketHandler client;

	public ValueReader(PacketHandler paramNetworkClient) {
		this.client = paramNetworkClient;
	}

	@Override
	public void read(DataInputStream paramDataInputStream) throws IOException {
		// The read order must match the order the sender wrote x and y, or the two coordinates
		// swap.
		Position pos = new Position();
		pos.setX(paramDataInputStream.readInt());

		pos.setY(paramDataInputStream.readInt());
		client.game.handle(pos);
	}

}
