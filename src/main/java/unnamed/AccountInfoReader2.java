/*
 * Fills an Achievement from the stream in a fixed order: an optional description, an optional
 * name, then an 8-byte timestamp.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class AccountInfoReader2 {
	public static final void read(Achievement achievement, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			achievement.setDescription(stream.readUTF());
		}
		if(stream.readBoolean()) {
			achievement.setName(stream.readUTF());
		}
		achievement.setTimestamp(stream.readLong());
	}
}
