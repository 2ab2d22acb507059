package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Token: an optional value followed by its expiry time
public class ScoreDecoder {

	/**
	 * The value is optional; the expiry long is always read.
	 */
	public static final void decode(Token token, DataInputStream stream) throws IOException {
				if (stream.readBoolean())
					token.setValue(stream.readUTF());
				token.setExpiresAt(stream.readLong());
	}

}
