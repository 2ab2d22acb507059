/*
 * Decodes a NameListResponse, which holds an optional array of strings read after
 * ControllerResponse.read, and passes it to server.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NameListRequestReader implements IReader {

	final PacketHandler server;

	public NameListRequestReader(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Reads a four-byte count; negative values throw IOException.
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
		final NameListResponse data = new NameListResponse();

		ControllerResponse.read(data, reader);

		if (reader.readBoolean()) {
			final int length = readLength(reader);
			final List<String> array = new ArrayList<String>();
			for (int i = 0; i < length; ++i) {
				// Each slot has a presence byte: false stores null and true reads a modified-UTF-8
				// string, so slot flags true and false over a length of 2 give [name, null].
				if (reader.readBoolean()) {
					array.add(reader.readUTF());
				} else {
					array.add(null);
				}
			}
			data.setNames(array.toArray(new String[array.size()]));
		}
		server.game.handle(data);
	}
}
