/*
 * Decodes a LabelsResponse and passes it to server.game.onB. After ControllerResponse.read the
 * fields come in a fixed order: a four-byte count, a one-byte enabled flag, then an optional
 * string array whose slots each carry their own presence flag.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FlagRequestReader implements IReader {

	final PacketHandler server;

	public FlagRequestReader(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Negative counts raise IOException before any list is built; zero gives an empty array.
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
		final LabelsResponse data = new LabelsResponse();

		ControllerResponse.read(data, reader);

		data.setCount(reader.readInt());
		data.setEnabled(reader.readBoolean());

		if (reader.readBoolean()) {
			final int length = readLength(reader);
			final List<String> array = new ArrayList<String>();
			for (int i = 0; i < length; ++i) {
				if (reader.readBoolean()) {
					// readUTF expects a two-byte length and then modified UTF-8 bytes.
					array.add(reader.readUTF());
				} else {
					array.add(null);
				}
			}
			data.setLabels(array.toArray(new String[array.size()]));
		}
		server.game.onB(data);
	}
}
