/*
 * Fills a PlayerStats with a flagged name, four ints, a flagged title, then four more ints, in
 * that exact order. An absent string consumes only its one-byte flag and leaves the setter
 * uncalled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a PlayerStats; optional strings are preceded by a presence flag
public class PlayerStatsDecoder {

	public static final void decode(PlayerStats playerStats, DataInputStream stream) throws IOException {
		if (stream.readBoolean())
			playerStats.setName(stream.readUTF());
		playerStats.setRank(stream.readInt());
		playerStats.setSpeed(stream.readInt());
		playerStats.setAttack(stream.readInt());
		playerStats.setLuck(stream.readInt());
		if (stream.readBoolean())
			playerStats.setTitle(stream.readUTF());
		playerStats.setMp(stream.readInt());
		playerStats.setHp(stream.readInt());
		playerStats.setDefense(stream.readInt());
		playerStats.setLevel(stream.readInt());
	}

}
