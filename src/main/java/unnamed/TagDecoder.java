package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a NamedValue: an int followed by an optional name
public class TagDecoder {

	public static final void decode(NamedValue namedValue, DataInputStream stream) throws IOException {
		namedValue.setValue(stream.readInt());
		if (stream.readBoolean())
			namedValue.setName(stream.readUTF());
	}
}
