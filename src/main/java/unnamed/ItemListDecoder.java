/*
 * Fills a SectionList: a version int, a flagged name, then an optional array whose present
 * elements are decoded by ItemDecoder.decode into fresh Section objects.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a SectionList; the array is length-prefixed and each element has its own presence flag
public class ItemListDecoder {

	public static final void decode(SectionList sectionList, DataInputStream stream) throws IOException {
		sectionList.setVersion(stream.readInt());
		if (stream.readBoolean())
			sectionList.setName(stream.readUTF());

		if (stream.readBoolean()) {
			// A count of zero yields an empty array set on the list. A false flag is different:
			// setSections is never called.
			final int count = readLength(stream);
			final List<Section> sections = new ArrayList<Section>();
			for (int i = 0; i < count; i++) {
				Section section = null;
				if (stream.readBoolean()) {
					section = new Section();
					ItemDecoder.decode(section, stream);
				}
				sections.add(section);
			}
			sectionList.setSections(sections.toArray(new Section[sections.size()]));
		}
	}

	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}
}
