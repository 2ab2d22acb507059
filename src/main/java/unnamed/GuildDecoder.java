/*
 * Fills a Match from the stream, reading nested Grid and Summary objects through
 * CharacterReader.read and StatsDecoder.decode when their flags are set. Each nested object is
 * built fresh and attached only after its reader returns, so an IOException inside it leaves that
 * field unset.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Match; optional values are preceded by a presence flag
public class GuildDecoder {

		public static final void decode(Match match, DataInputStream stream) throws IOException {
				if (stream.readBoolean()) {
					match.setStatus(stream.readUTF());
				}
				if (stream.readBoolean()) {
					final Grid ranking = new Grid();
					CharacterReader.read(ranking, stream);
					match.setRanking(ranking);
				}
				if (stream.readBoolean()) {
					match.setServer(stream.readUTF());
				}
				if (stream.readBoolean()) {
					final Summary summary = new Summary();
					StatsDecoder.decode(summary, stream);
					match.setSummary(summary);
				}
				if (stream.readBoolean()) {
					match.setArena(stream.readUTF());
				}
				match.setMaxPlayers(stream.readInt());
				if (stream.readBoolean()) {
					match.setWinner(stream.readUTF());
				}
				match.setDuration(stream.readInt());
				// The start time is an eight-byte long between four-byte ints; changing any read
				// type would misalign every later field.
				match.setStartedAt(stream.readLong());
				match.setTurns(stream.readInt());
				if (stream.readBoolean()) {
					match.setMode(stream.readUTF());
				}
				match.setRanked(stream.readBoolean());
		}

	}
