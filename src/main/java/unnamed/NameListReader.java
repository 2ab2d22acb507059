/*
 * Fills a KeyValue with two optional strings, each behind a flag; the value is read before the
 * key.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class NameListReader {
	public static final void read(KeyValue keyValue, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			keyValue.setValue(stream.readUTF());
		}
		if(stream.readBoolean()) {
			keyValue.setKey(stream.readUTF());
		}
	}
}
