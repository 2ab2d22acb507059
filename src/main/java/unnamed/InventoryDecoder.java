/*
 * Fills a Roster from two optional arrays read back to back: Achievement elements via
 * AccountInfoReader2.read, then TimedRecord elements via CounterDecoder.decode. Each array is a
 * presence flag, a count checked by readLength, and per-element presence flags, with absent
 * elements stored as null.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a Roster made of two optional, length-prefixed arrays
public class InventoryDecoder {

	public static final void decode(Roster roster, DataInputStream stream) throws IOException {
				if (stream.readBoolean()) {
					final int count = readLength(stream);
					final List<Achievement> banners = new ArrayList<Achievement>();
					for (int i = 0; i < count; i++) {
						Achievement banner = null;
						if (stream.readBoolean()) {
							banner = new Achievement();
							AccountInfoReader2.read(banner, stream);
						}
						banners.add(banner);
					}
					roster.setBanners(banners.toArray(new Achievement[banners.size()]));
				}
				// The records array is read only after the banners array has been fully consumed,
				// so a wrong element count in the first shifts everything in the second.
				if (stream.readBoolean()) {
					final int count = readLength(stream);
					final List<TimedRecord> records = new ArrayList<TimedRecord>();
					for (int i = 0; i < count; i++) {
						TimedRecord record = null;
						if (stream.readBoolean()) {
							record = new TimedRecord();
							CounterDecoder.decode(record, stream);
						}
						records.add(record);
					}
					roster.setRecords(records.toArray(new TimedRecord[records.size()]));
				}
	}

	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}

}
