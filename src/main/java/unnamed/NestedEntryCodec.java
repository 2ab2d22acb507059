package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Vector3; the wire order is y, z, x
public class NestedEntryCodec {

	/**
	 * Three ints with no flags; the read order does not follow the field names, so keep it as is.
	 */
	public static final void decode(Vector3 vector3, DataInputStream stream) throws IOException {
		vector3.setY(stream.readInt());
		vector3.setZ(stream.readInt());
		vector3.setX(stream.readInt());
	}

}
