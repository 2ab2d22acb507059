/*
 * Reads a UnitStats record of one 8-byte timestamp and six ints, 32 bytes in all, in the order the
 * setters show.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CombatStatsReader {
	public static final void read(UnitStats stats, DataInputStream stream) throws IOException {
		stats.setTimestamp(stream.readLong());
		stats.setStars(stream.readInt());
		stats.setSpeed(stream.readInt());
		stats.setDefense(stream.readInt());
		stats.setLevel(stream.readInt());
		stats.setHp(stream.readInt());
		stats.setAttack(stream.readInt());
	}
}
