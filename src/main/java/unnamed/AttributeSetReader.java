/*
 * Reads eight big-endian ints (32 bytes) into a CharacterStats. The setter order is the wire
 * order, so reordering these lines changes which value lands in which field.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class AttributeSetReader {
	public static final void read(CharacterStats stats, DataInputStream stream) throws IOException {
		stats.setLuck(stream.readInt());
		stats.setWisdom(stream.readInt());
		stats.setVitality(stream.readInt());
		stats.setBuildTime(stream.readInt());
		stats.setIntellect(stream.readInt());
		stats.setTotal(stream.readInt());
		stats.setAgility(stream.readInt());
		stats.setStrength(stream.readInt());
	}
}
