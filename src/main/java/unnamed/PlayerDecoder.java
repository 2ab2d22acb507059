/*
 * Fills a Hero by reading a long, fixed sequence of ints, longs, one boolean and two flagged
 * optional strings, with no nested objects or arrays. Only the nickname and name can be absent;
 * every other field is always present on the wire.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Hero; optional strings are preceded by a presence flag
public class PlayerDecoder {

	public static final void decode(Hero hero, DataInputStream stream) throws IOException {
		hero.setArmor(stream.readInt());
		hero.setWeight(stream.readInt());
		hero.setFocus(stream.readInt());
		hero.setSight(stream.readInt());
		hero.setVigor(stream.readInt());
		hero.setKills(stream.readInt());
		hero.setSlot(stream.readInt());
		hero.setCrit(stream.readInt());
		hero.setCounter(stream.readInt());
		hero.setPower(stream.readInt());
		// Timestamp, coins, score and total experience are the only longs, at eight bytes each;
		// the other numeric fields are four-byte ints, so each read type must stay as it is for
		// later fields to line up.
		hero.setTimestamp(stream.readLong());
		hero.setWins(stream.readInt());
		hero.setReach(stream.readInt());
		hero.setDodge(stream.readInt());
		hero.setRegen(stream.readInt());
		hero.setReflex(stream.readInt());
		if (stream.readBoolean())
			hero.setNickname(stream.readUTF());
		hero.setLevel(stream.readInt());
		hero.setLosses(stream.readInt());
		hero.setCoins(stream.readLong());
		hero.setScore(stream.readLong());
		if (stream.readBoolean())
			hero.setName(stream.readUTF());
		hero.setResist(stream.readInt());
		hero.setBlock(stream.readInt());
		hero.setMultiplier(stream.readInt());
		hero.setHaste(stream.readInt());
		hero.setHealth(stream.readInt());
		hero.setRating(stream.readInt());
		hero.setAgility(stream.readInt());
		hero.setMana(stream.readInt());
		hero.setTotalExp(stream.readLong());
		hero.setBonus(stream.readInt());
		hero.setDraws(stream.readInt());
		hero.setDefense(stream.readInt());
		hero.setAttack(stream.readInt());
		hero.setSpeed(stream.readInt());
		hero.setAlive(stream.readBoolean());
		hero.setStars(stream.readInt());
		hero.setRank(stream.readInt());
		hero.setMagic(stream.readInt());
		hero.setTier(stream.readInt());
		hero.setLuck(stream.readInt());
	}

}
