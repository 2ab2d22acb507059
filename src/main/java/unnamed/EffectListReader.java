/*
 * Fills a Connection2 with two optional parts, each behind a presence flag: insets read by
 * CoordReader, then a Summary2 read by TitledRefReader.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class EffectListReader {
	public static final void read(Connection2 connection, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			Insets insets = new Insets();
			CoordReader.readFields(insets, stream);
			connection.setPrimary(insets);
		}
		if(stream.readBoolean()) {
			Summary2 summary = new Summary2();
			TitledRefReader.readFields(summary, stream);
			connection.setSecondary(summary);
		}
	}
}
