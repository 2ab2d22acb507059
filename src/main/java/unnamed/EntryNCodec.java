/*
 * Fills a Guild from the stream: ints and flagged optional strings, then two optional Reward
 * arrays, officers always before members, with each element decoded by LabelDecoder.decode. Both
 * arrays share one layout: a presence flag, a non-negative int count, then for each element a
 * presence flag and, if set, the Reward body.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a Guild with optional officer and member arrays
public class EntryNCodec {

	public static final void decode(Guild guild, DataInputStream stream) throws IOException {
		guild.setLevel(stream.readInt());
		if (stream.readBoolean())
			guild.setMotto(stream.readUTF());
		guild.setGuildId(stream.readInt());
		if (stream.readBoolean())
			guild.setGuildName(stream.readUTF());
		guild.setMemberCount(stream.readInt());
		guild.setCapacity(stream.readInt());
		guild.setRank(stream.readInt());
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Reward> officers = new ArrayList<Reward>();
			for (int i = 0; i < count; i++) {
				// Absent elements are kept as null entries, so array indices match wire positions;
				// for example, flags true, false, true give a three-element array with null in the
				// middle.
				Reward officer = null;
				if (stream.readBoolean()) {
					officer = new Reward();
					LabelDecoder.decode(officer, stream);
				}
				officers.add(officer);
			}
			guild.setOfficers(officers.toArray(new Reward[officers.size()]));
		}
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Reward> members = new ArrayList<Reward>();
			for (int i = 0; i < count; i++) {
				Reward member = null;
				if (stream.readBoolean()) {
					member = new Reward();
					LabelDecoder.decode(member, stream);
				}
				members.add(member);
			}
			guild.setMembers(members.toArray(new Reward[members.size()]));
		}
	}

	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}

}
