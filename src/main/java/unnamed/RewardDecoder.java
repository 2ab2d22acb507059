/*
 * Fills a Squad: a count, an optional Profile3 via AchievementReader.readFields, a duration long,
 * then an optional Product2 skills array decoded by ZoneReader.readFields. MissionDecoder calls
 * this for each present attacker or defender, so each Squad body must end exactly where the next
 * element flag begins.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a Squad with an optional faction and skills array
public class RewardDecoder {

	public static final void decode(Squad squad, DataInputStream stream) throws IOException {
		squad.setCount(stream.readInt());
		if (stream.readBoolean()) {
			final Profile3 faction = new Profile3();
			AchievementReader.readFields(faction, stream);
			squad.setFaction(faction);
		}
		squad.setDuration(stream.readLong());
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Product2> skills = new ArrayList<Product2>();
			for (int i = 0; i < count; i++) {
				Product2 skill = null;
				if (stream.readBoolean()) {
					skill = new Product2();
					ZoneReader.readFields(skill, stream);
				}
				skills.add(skill);
			}
			squad.setSkills(skills.toArray(new Product2[skills.size()]));
		}
	}

	/**
	 * Negative counts raise an IOException; zero gives an empty skills array.
	 */
	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}

}
