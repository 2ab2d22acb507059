/*
 * Decodes a SpellListResponse and passes it to server.game.onC. After ControllerResponse.read, an
 * optional Profile2 array follows whose present slots are filled by RangeDecoder.decode and whose
 * absent slots are stored as null.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordListRequestReaderThird implements IReader {

	final PacketHandler server;

	public RecordListRequestReaderThird(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Throws IOException for a negative count; a count of zero still sets an empty array.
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
		final SpellListResponse data = new SpellListResponse();

		ControllerResponse.read(data, reader);

		if (reader.readBoolean()) {
			final int length = readLength(reader);
			final List<Profile2> array = new ArrayList<Profile2>();
			for (int i = 0; i < length; ++i) {
				if (reader.readBoolean()) {
					final Profile2 input = new Profile2();
					RangeDecoder.decode(input, reader);
					array.add(input);
				} else {
					array.add(null);
				}
			}
			// Slot flags true, false, true over a length of 3 give [spell, null, spell].
			data.setSpells(array.toArray(new Profile2[array.size()]));
		}
		server.game.onC(data);
	}
}
