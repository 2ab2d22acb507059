/*
 * Fills a Battle from the stream. It reads flagged strings and longs, an optional Summary via
 * StatsDecoder.decode and an optional Profile3 via AchievementReader.readFields. Then come two
 * optional Squad arrays, attackers before defenders, with each element decoded by
 * RewardDecoder.decode. RewardDecoder itself reads a nested Profile3 and a skills array, so one
 * Battle record holds several levels of length-prefixed data, all consumed from the same stream in
 * order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a Battle with its nested summary, faction and both squad arrays
public class MissionDecoder {

	public static final void decode(Battle battle, DataInputStream stream) throws IOException {
				if (stream.readBoolean())
					battle.setAttacker(stream.readUTF());
				battle.setRound(stream.readInt());
				if (stream.readBoolean())
					battle.setDefender(stream.readUTF());
				battle.setStartTime(stream.readLong());
				if (stream.readBoolean()) {
					final Summary summary = new Summary();
					StatsDecoder.decode(summary, stream);
					battle.setSummary(summary);
				}
				if (stream.readBoolean()) {
					final Profile3 faction = new Profile3();
					AchievementReader.readFields(faction, stream);
					battle.setFaction(faction);
				}
				// The end time follows the nested objects rather than the start time. Reads must
				// mirror the writer's sequence, so moving this line would misread every later
				// field.
				battle.setEndTime(stream.readLong());
				battle.setFinished(stream.readBoolean());
				if (stream.readBoolean()) {
					final int count = readLength(stream);
					final List<Squad> attackers = new ArrayList<Squad>();
					for (int i = 0; i < count; i++) {
						Squad attacker = null;
						if (stream.readBoolean()) {
							attacker = new Squad();
							RewardDecoder.decode(attacker, stream);
						}
						attackers.add(attacker);
					}
					battle.setAttackers(attackers.toArray(new Squad[attackers.size()]));
				}
				if (stream.readBoolean()) {
					final int count = readLength(stream);
					final List<Squad> defenders = new ArrayList<Squad>();
					for (int i = 0; i < count; i++) {
						Squad defender = null;
						if (stream.readBoolean()) {
							defender = new Squad();
							RewardDecoder.decode(defender, stream);
						}
						defenders.add(defender);
					}
					battle.setDefenders(defenders.toArray(new Squad[defenders.size()]));
				}
	}

	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}

}
