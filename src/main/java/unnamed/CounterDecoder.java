package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a TimedRecord: two optional strings followed by a timestamp
public class CounterDecoder {

	/**
	 * Both strings are optional; the eight-byte timestamp is always present and comes last.
	 */
	public static final void decode(TimedRecord timedRecord, DataInputStream stream) throws IOException {
		if (stream.readBoolean())
			timedRecord.setLabel(stream.readUTF());
		if (stream.readBoolean())
			timedRecord.setName(stream.readUTF());
		timedRecord.setTimestamp(stream.readLong());
	}
}
