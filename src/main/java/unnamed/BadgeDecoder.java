package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

	// Reads a Badge: a tier followed by an optional icon
	public class BadgeDecoder {

		/**
		 * The tier is always present; the icon follows only when its flag is true.
		 */
		public static final void decode(Badge badge, DataInputStream stream) throws IOException {
				badge.setTier(stream.readInt());
				if (stream.readBoolean())
					badge.setIcon(stream.readUTF());
	}

	}
