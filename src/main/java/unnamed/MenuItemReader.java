/*
 * Decodes one MenuItem in place from a stream, reading its fields strictly in wire order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class MenuItemReader {
	/**
	 * The visible flag sits between the index and the optional subtitle.
	 */
	public static final void read(MenuItem item, DataInputStream stream) throws IOException {
		// A false flag skips setTitle, so an item reused across reads keeps its earlier title.
		if(stream.readBoolean()) {
			item.setTitle(stream.readUTF());
		}
		item.setCount(stream.readInt());
		item.setIndex(stream.readInt());
		item.setVisible(stream.readBoolean());
		if(stream.readBoolean()) {
			item.setSubtitle(stream.readUTF());
		}
	}
}
