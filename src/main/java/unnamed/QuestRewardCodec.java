/*
 * Fills a Dungeon from longs, ints and a flagged name, then three optional nested objects read by
 * StatsDecoder.decode, AchievementReader.readFields and ActorStateReader.read. Last comes an
 * optional Product2 array decoded by ZoneReader.readFields. Each nested object is attached only
 * after its reader finishes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a Dungeon with its nested objects and optional skills array
public class QuestRewardCodec {

	public static final void decode(Dungeon dungeon, DataInputStream stream) throws IOException {
		dungeon.setEndedAt(stream.readLong());
		if (stream.readBoolean())
			dungeon.setName(stream.readUTF());
		dungeon.setDifficulty(stream.readInt());
		if (stream.readBoolean()) {
			final Summary summary = new Summary();
			StatsDecoder.decode(summary, stream);
			dungeon.setSummary(summary);
		}
		if (stream.readBoolean()) {
			final Profile3 faction = new Profile3();
			AchievementReader.readFields(faction, stream);
			dungeon.setFaction(faction);
		}
		dungeon.setStartedAt(stream.readLong());
		if (stream.readBoolean()) {
			final Profile location = new Profile();
			ActorStateReader.read(location, stream);
			dungeon.setLocation(location);
		}
		dungeon.setFloor(stream.readInt());
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Product2> skills = new ArrayList<Product2>();
			// Absent elements are stored as null, so the skills array has exactly count entries;
			// for example, count 3 with flags true, false, true gives skill, null, skill.
			for (int i = 0; i < count; i++) {
				Product2 skill = null;
				if (stream.readBoolean()) {
					skill = new Product2();
					ZoneReader.readFields(skill, stream);
				}
				skills.add(skill);
			}
			dungeon.setSkills(skills.toArray(new Product2[skills.size()]));
		}
	}

	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}

}
