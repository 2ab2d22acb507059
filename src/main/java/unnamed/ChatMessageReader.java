/*
 * Fills a Notice with five optional strings, each behind its own flag. An int priority sits
 * between description and title, and a trailing boolean sets enabled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ChatMessageReader {
	public static final void read(Notice notice, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			notice.setUrl(stream.readUTF());
		}
		if(stream.readBoolean()) {
			notice.setTooltip(stream.readUTF());
		}
		if(stream.readBoolean()) {
			notice.setDescription(stream.readUTF());
		}
		notice.setPriority(stream.readInt());
		if(stream.readBoolean()) {
			notice.setTitle(stream.readUTF());
		}
		if(stream.readBoolean()) {
			notice.setIcon(stream.readUTF());
		}
		notice.setEnabled(stream.readBoolean());
	}
}
