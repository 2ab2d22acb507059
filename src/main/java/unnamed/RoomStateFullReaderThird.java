/*
 * Decodes a ModifiedResponse and passes it to server.game.handle. After ControllerResponse.read
 * come six ints, an optional Hero read by PlayerDecoder.decode, an optional Reward array decoded
 * by LabelDecoder.decode, and an optional Detail array filled by TokenReader.readFields, in that
 * order. Flag bytes mark each optional part and each array slot, and a false slot flag stores
 * null.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoomStateFullReaderThird implements IReader {

	final PacketHandler server;

	public RoomStateFullReaderThird(PacketHandler server) {
		this.server = server;
	}

	/**
	 * Rejects negative lengths with IOException; zero still sets an empty array.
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
		final ModifiedResponse data = new ModifiedResponse();

		ControllerResponse.read(data, reader);

		// Each of these reads takes four big-endian bytes, 24 bytes before the source flag.
		data.setId(reader.readInt());
		data.setLevel(reader.readInt());
		data.setRank(reader.readInt());
		data.setCost(reader.readInt());
		data.setDuration(reader.readInt());
		data.setSlot(reader.readInt());

		if (reader.readBoolean()) {
			final Hero array = new Hero();
			PlayerDecoder.decode(array, reader);
			data.setSource(array);
		}
		if (reader.readBoolean()) {
			final int length2 = readLength(reader);
			final List<Reward> array2 = new ArrayList<Reward>();
			for (int i = 0; i < length2; ++i) {
				if (reader.readBoolean()) {
					final Reward reward = new Reward();
					LabelDecoder.decode(reward, reader);
					array2.add(reward);
				} else {
					array2.add(null);
				}
			}
			data.setEffects(array2.toArray(new Reward[array2.size()]));
		}
		// With effects flags true, length 2 and slot flags true and false, effects become [reward,
		// null] before this flag is read.
		if (reader.readBoolean()) {
			final int length3 = readLength(reader);
			final List<Detail> array3 = new ArrayList<Detail>();
			for (int j = 0; j < length3; ++j) {
				if (reader.readBoolean()) {
					final Detail darray = new Detail();
					TokenReader.readFields(darray, reader);
					array3.add(darray);
				} else {
					array3.add(null);
				}
			}
			data.setModifiers(array3.toArray(new Detail[array3.size()]));
		}
		server.game.handle(data);
	}
}
