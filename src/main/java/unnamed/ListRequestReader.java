/*
 * Decodes an EntriesAndLinksResponse and passes it to server.game.handle. After
 * ControllerResponse.read, two optional arrays follow in a fixed order: Product2 entries read by
 * ZoneReader.readFields, then Memo links read by LabelReader.readFields. Each array has its own
 * presence flag and length, and each slot has its own flag, so null slots are kept.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListRequestReader implements IReader {

	final PacketHandler server;

	public ListRequestReader(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Rejects a negative length with IOException; a length of zero leaves an empty, non-null
	 * array.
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
		final EntriesAndLinksResponse data = new EntriesAndLinksResponse();

		ControllerResponse.read(data, reader);

		if (reader.readBoolean()) {
			final int length = readLength(reader);
			final List<Product2> array = new ArrayList<Product2>();
			for (int i = 0; i < length; ++i) {
				if (reader.readBoolean()) {
					final Product2 input = new Product2();
					ZoneReader.readFields(input, reader);
					array.add(input);
				} else {
					array.add(null);
				}
			}
			data.setEntries(array.toArray(new Product2[array.size()]));
		}
		// The links block has to be read after the entries because the stream is consumed in
		// order.
		if (reader.readBoolean()) {
			final int length2 = readLength(reader);
			final List<Memo> array2 = new ArrayList<Memo>();
			for (int j = 0; j < length2; ++j) {
				if (reader.readBoolean()) {
					final Memo output = new Memo();
					LabelReader.readFields(output, reader);
					array2.add(output);
				} else {
					array2.add(null);
				}
			}
			data.setLinks(array2.toArray(new Memo[array2.size()]));
		}
		server.game.handle(data);
	}
}
