/*
 * Fills a Player with ints, longs, booleans and seven flagged optional strings, read in one fixed
 * sequence that must match the writer field for field. A false flag consumes only that one boolean
 * and leaves the string setter uncalled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Player; optional strings are preceded by a presence flag
public class PlayerDetailDecoder {

	public static final void decode(Player player, DataInputStream stream) throws IOException {
	       if (stream.readBoolean()) {
	        	player.setClan(stream.readUTF());
            }
	       // Last login and playtime are eight-byte longs, as are created and seen further down;
	       // all other numeric fields are four-byte ints.
	       player.setLastLogin(stream.readLong());
	       player.setPlaytime(stream.readLong());
	       player.setHp(stream.readInt());
	        if (stream.readBoolean()) {
	        	player.setGuild(stream.readUTF());
            }
	        player.setDeaths(stream.readInt());
			player.setXp(stream.readInt());
			player.setLosses(stream.readInt());
			player.setSeasonRank(stream.readInt());
			if (stream.readBoolean()) {
			player.setNickname(stream.readUTF());
			}
			player.setStreak(stream.readInt());
			if (stream.readBoolean()) {
			player.setBio(stream.readUTF());
			}
			player.setAge(stream.readInt());
			player.setKills(stream.readInt());
			player.setGems(stream.readInt());
			player.setPing(stream.readInt());
			player.setScore(stream.readInt());
			player.setCreated(stream.readLong());
			if (stream.readBoolean()) {
			player.setCountry(stream.readUTF());
			}
			player.setSeen(stream.readLong());
			player.setLevel(stream.readInt());
			if (stream.readBoolean()) {
			player.setTitle(stream.readUTF());
			}
			player.setRank(stream.readInt());
			player.setWins(stream.readInt());
			player.setAssists(stream.readInt());
			player.setMp(stream.readInt());
			player.setGold(stream.readInt());
			// Online and verified are plain boolean values, not presence flags; the flag read
			// after them belongs to the avatar URL.
			player.setOnline(stream.readBoolean());
			player.setVerified(stream.readBoolean());
			if (stream.readBoolean()) {
			player.setAvatarUrl(stream.readUTF());
			}
			player.setRating(stream.readInt());
	}

}
