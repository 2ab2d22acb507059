/*
 * Fills an Account with three ints and three flagged optional strings, read in a fixed interleaved
 * order. An absent string consumes only its flag byte, and this method does not set it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads an Account; optional strings are preceded by a presence flag
public class SlotDecoder {

		public static final void decode(Account account, DataInputStream stream) throws IOException {
				account.setAge(stream.readInt());
				if (stream.readBoolean())
					account.setToken(stream.readUTF());
				account.setRegion(stream.readInt());
				if (stream.readBoolean())
					account.setUsername(stream.readUTF());
				if (stream.readBoolean())
					account.setEmail(stream.readUTF());
				account.setStatus(stream.readInt());
		}

	}
