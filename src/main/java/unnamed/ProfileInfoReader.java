/*
 * Fills a ProfileInfo from a stream in one static call that consumes eight bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ProfileInfoReader {
	/**
	 * Exactly two ints, with x read first and then y.
	 */
	public static final void read(ProfileInfo info, DataInputStream stream) throws IOException {
		info.setX(stream.readInt());
		// If the stream ends here, EOFException reaches the caller with x already set.
		info.setY(stream.readInt());
	}
}
