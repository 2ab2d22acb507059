/*
 * Fills a Section in wire order: count, flagged title, an optional Grid read by
 * CharacterReader.read, index, then flagged note and hint. A false flag leaves the corresponding
 * setter uncalled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Section; every optional value is preceded by a presence flag
public class ItemDecoder {

	public static final void decode(Section section, DataInputStream stream) throws IOException {
		section.setCount(stream.readInt());
		if (stream.readBoolean())
			section.setTitle(stream.readUTF());
		if (stream.readBoolean()) {
			final Grid grid = new Grid();
			CharacterReader.read(grid, stream);
			section.setGrid(grid);
		}
		section.setIndex(stream.readInt());
		if (stream.readBoolean())
			section.setNote(stream.readUTF());
		if (stream.readBoolean())
			section.setHint(stream.readUTF());
	}

}
