/*
 * Reads a Record in this order: creation time, optional label, index, optional Summary and
 * Profile3, update time, optional Profile via ActorStateReader, then two optional Squad arrays
 * decoded by RewardDecoder. All nested readers consume bytes from the same stream in turn, so a
 * mismatch in one misaligns everything after it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PlayerProfileReader {
	public static final void read(Record record, DataInputStream stream) throws IOException {
		record.setCreatedAt(stream.readLong());
		if(stream.readBoolean()) {
			record.setLabel(stream.readUTF());
		}
		record.setIndex(stream.readInt());
		if(stream.readBoolean()) {
			Summary summary = new Summary();
			StatsDecoder.decode(summary, stream);
			record.setConfig(summary);
		}
		if(stream.readBoolean()) {
			Profile3 limitSet = new Profile3();
			AchievementReader.readFields(limitSet, stream);
			record.setSource(limitSet);
		}
		record.setUpdatedAt(stream.readLong());
		if(stream.readBoolean()) {
			Profile profile = new Profile();
			ActorStateReader.read(profile, stream);
			record.setSettings(profile);
		}
		// Items and extras share one layout: a flag, a non-negative count, then a flag and body
		// for each element. For example, flag true, count 1 and element flag false give a one-slot
		// array holding null.
		if(stream.readBoolean()) {
			int count = readLength(stream);
			ArrayList<Squad> items = new ArrayList<Squad>();
			for(int i = 0; i < count; ++i) {
				Squad item = null;
				if(stream.readBoolean()) {
					item = new Squad();
					RewardDecoder.decode(item, stream);
				}
				items.add(item);
			}
			record.setItems(items.toArray(new Squad[items.size()]));
		}
		if(stream.readBoolean()) {
			int count = readLength(stream);
			ArrayList<Squad> extras = new ArrayList<Squad>();
			for(int i = 0; i < count; ++i) {
				Squad extra = null;
				if(stream.readBoolean()) {
					extra = new Squad();
					RewardDecoder.decode(extra, stream);
				}
				extras.add(extra);
			}
			record.setExtras(extras.toArray(new Squad[extras.size()]));
		}
	}

	private static int readLength(DataInputStream stream) throws IOException {
		int length = stream.readInt();
		if(length < 0) {
			throw new IOException("Invalid array length: " + length);
		}
		return length;
	}
}
