/*
 * Fills a LayoutInfo in this order: an optional label, width and height as ints, then an optional
 * hint and an optional tooltip.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class AreaInfoReader {
	public static final void read(LayoutInfo info, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			info.setLabel(stream.readUTF());
		}
		info.setWidth(stream.readInt());
		info.setHeight(stream.readInt());
		if(stream.readBoolean()) {
			info.setHint(stream.readUTF());
		}
		if(stream.readBoolean()) {
			info.setTooltip(stream.readUTF());
		}
	}
}
