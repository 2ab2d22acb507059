/*
 * Reads start and end times as longs, then a count int, 20 bytes in all, into a TimeRange.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class TimerDataReader {
	public static final void read(TimeRange range, DataInputStream stream) throws IOException {
		range.setStartTime(stream.readLong());
		range.setEndTime(stream.readLong());
		range.setCount(stream.readInt());
	}
}
