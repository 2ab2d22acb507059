/*
 * Fills a DialogConfig: height read before width, an optional caption, an optional title, then
 * visible and enabled as single-byte booleans.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class TradeOfferReader2 {
	public static final void read(DialogConfig config, DataInputStream stream) throws IOException {
		config.setHeight(stream.readInt());
		config.setWidth(stream.readInt());
		if(stream.readBoolean()) {
			config.setCaption(stream.readUTF());
		}
		if(stream.readBoolean()) {
			config.setTitle(stream.readUTF());
		}
		config.setVisible(stream.readBoolean());
		config.setEnabled(stream.readBoolean());
	}
}
