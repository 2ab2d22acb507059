/*
 * Decodes one message into a TileListResponse and passes it to server.game.handle. After
 * ControllerResponse.read takes its share of the stream, an optional array of GridLayout follows,
 * and each slot carries its own flag so that null entries come through as null.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EntryListRequestReader implements IReader {

	final PacketHandler server;

	public EntryListRequestReader(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Reads a four-byte big-endian count and rejects negatives with IOException; zero gives an
	 * empty array.
	 */
	private static int readLength(DataInputStream reader) throws IOException {
		final int length = reader.readInt();
		if (length < 0) {
			throw new IOException("Invalid array length: " + length);
		}
		return length;
	}

	@Override
	public void read(DataInputStream reader) throws IOException {
		final TileListResponse data = new TileListResponse();

		ControllerResponse.read(data, reader);

		if (reader.readBoolean()) {
			final int length = readLength(reader);
			final List<GridLayout> array = new ArrayList<GridLayout>();
			for (int i = 0; i < length; ++i) {
				if (reader.readBoolean()) {
					final GridLayout input = new GridLayout();
					SizeReader2.readFields(input, reader);
					array.add(input);
				} else {
					array.add(null);
				}
			}
			// A stream with flag true, length 2, then slot flags true and false yields [tile,
			// null].
			data.setTiles(array.toArray(new GridLayout[array.size()]));
		}
		server.game.handle(data);
	}
}
