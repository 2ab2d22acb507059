/*
 * Reads three required ints (12 bytes) into a SeasonPass: start value, end value, then count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CounterReader {
	public static final void read(SeasonPass pass, DataInputStream stream) throws IOException {
		pass.setStartValue(stream.readInt());
		pass.setEndValue(stream.readInt());
		pass.setCount(stream.readInt());
	}
}
