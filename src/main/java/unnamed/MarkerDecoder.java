package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

	// Reads a Mail; optional strings are preceded by a presence flag
	public class MarkerDecoder {

		/**
		 * Three optional strings alternate with two ints; each flag must be read before its
		 * string.
		 */
		public static final void decode(Mail mail, DataInputStream stream) throws IOException {
				if (stream.readBoolean())
					mail.setBody(stream.readUTF());
				mail.setCount(stream.readInt());
				if (stream.readBoolean())
					mail.setFooter(stream.readUTF());
				mail.setPriority(stream.readInt());
				if (stream.readBoolean())
					mail.setSubject(stream.readUTF());
	}

	}
