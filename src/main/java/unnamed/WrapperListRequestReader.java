/*
 * Decodes a RowListResponse and passes it to server.game.handle. After ControllerResponse.read, an
 * optional array of Summary rows follows: StatsDecoder.decode fills each present slot, and each
 * absent slot stays null.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WrapperListRequestReader implements IReader {

	final PacketHandler server;

	public WrapperListRequestReader(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Negative counts throw IOException; the count arrives as four big-endian bytes.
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
		final RowListResponse data = new RowListResponse();

		ControllerResponse.read(data, reader);

		if (reader.readBoolean()) {
			final int length = readLength(reader);
			final List<Summary> array = new ArrayList<Summary>();
			for (int i = 0; i < length; ++i) {
				if (reader.readBoolean()) {
					final Summary input = new Summary();
					StatsDecoder.decode(input, reader);
					array.add(input);
				} else {
					array.add(null);
				}
			}
			// Flag true, length 3, then slot flags true, false and true yield [row, null, row].
			data.setRows(array.toArray(new Summary[array.size()]));
		}
		server.game.handle(data);
	}
}
