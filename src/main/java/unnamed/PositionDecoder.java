/*
 * Fills a Counters object with seven four-byte ints read in a fixed order, so each record takes
 * exactly 28 bytes of the stream; none of its fields is optional.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Counters object made of seven ints
public class PositionDecoder {

	public static final void decode(Counters counters, DataInputStream stream) throws IOException {
		counters.setDeaths(stream.readInt());
		counters.setKills(stream.readInt());
		counters.setAssists(stream.readInt());
		counters.setWins(stream.readInt());
		counters.setCaptures(stream.readInt());
		counters.setLosses(stream.readInt());
		counters.setCap(stream.readInt());
	}

	}
