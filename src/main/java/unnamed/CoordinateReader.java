/*
 * Fills LayoutMetrics from five ints followed by two 4-byte floats, 28 bytes in all. Every field
 * is required, so there are no presence flags.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CoordinateReader {
	public static final void read(LayoutMetrics metrics, DataInputStream stream) throws IOException {
		metrics.setPadding(stream.readInt());
		metrics.setMargin(stream.readInt());
		metrics.setRows(stream.readInt());
		metrics.setSpacing(stream.readInt());
		metrics.setColumns(stream.readInt());
		metrics.setScale(stream.readFloat());
		metrics.setAlpha(stream.readFloat());
	}
}
