/*
 * Fills a Mission from, in order: an optional icon path, an optional description, an expiry long,
 * quantity and sequence ints, an optional title, a rank int and a locked boolean.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemStatsReader {
	public static final void read(Mission mission, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			mission.setIconPath(stream.readUTF());
		}
		if(stream.readBoolean()) {
			mission.setDescription(stream.readUTF());
		}
		mission.setExpireTime(stream.readLong());
		mission.setQuantity(stream.readInt());
		mission.setSequence(stream.readInt());
		if(stream.readBoolean()) {
			mission.setTitle(stream.readUTF());
		}
		mission.setRank(stream.readInt());
		mission.setLocked(stream.readBoolean());
	}
}
