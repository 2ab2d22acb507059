/*
 * Fills a Chat by reading fields in a fixed order that must match the writer exactly: flagged
 * optional strings mixed with two ints, then two trailing booleans. A false flag skips both the
 * read and the setter, so this method does not set that field.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Chat; optional strings are preceded by a presence flag
public class ChatDecoder {

	public static final void decode(Chat chat, DataInputStream stream) throws IOException {
		if (stream.readBoolean())
			chat.setExtra(stream.readUTF());
		chat.setRetries(stream.readInt());
		if (stream.readBoolean())
			chat.setFormat(stream.readUTF());
		if (stream.readBoolean())
			chat.setTarget(stream.readUTF());
		chat.setMsgId(stream.readInt());
		if (stream.readBoolean())
			chat.setAuthor(stream.readUTF());
		if (stream.readBoolean())
			chat.setTag(stream.readUTF());
		if (stream.readBoolean())
			chat.setText(stream.readUTF());
		chat.setMuted(stream.readBoolean());
		chat.setPinned(stream.readBoolean());
	}

}
