package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Profile2; optional strings are preceded by a presence flag
public class RangeDecoder {

	/**
	 * Four ints come first, then two optional strings; the order must match the writer's.
	 */
	public static final void decode(Profile2 profile2, DataInputStream stream) throws IOException {
		profile2.setXp(stream.readInt());
		profile2.setGems(stream.readInt());
		profile2.setLevel(stream.readInt());
		profile2.setGold(stream.readInt());
		if (stream.readBoolean())
			profile2.setTitle(stream.readUTF());
		if (stream.readBoolean())
			profile2.setBio(stream.readUTF());
	}

}
