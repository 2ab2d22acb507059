/*
 * Decodes a Profile3 by reading its fields from a DataInputStream in one fixed sequence and
 * passing each value to its setter. Each int takes four big-endian bytes. Each of the four strings
 * comes after a one-byte presence flag and is read with readUTF, which takes a two-byte length and
 * then the text, only when that flag is true.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class AchievementReader {
   public static final void readFields( Profile3 achievement, DataInputStream stream ) throws IOException {
      achievement.setHonor(stream.readInt());
      achievement.setXp(stream.readInt());
      achievement.setArmor(stream.readInt());
      achievement.setAgility(stream.readInt());
      achievement.setKarma(stream.readInt());
      // A false flag skips both the read and the setter, so motto keeps whatever value the object
      // already had. The next int is then read directly after the flag byte.
      if (stream.readBoolean()) {
         achievement.setMotto(stream.readUTF());
      }

      if (stream.readBoolean()) {
         achievement.setBio(stream.readUTF());
      }

      achievement.setCharm(stream.readInt());
      achievement.setLevel(stream.readInt());
      achievement.setVitality(stream.readInt());
      achievement.setGold(stream.readInt());
      achievement.setStamina(stream.readInt());
      achievement.setId(stream.readInt());
      if (stream.readBoolean()) {
         achievement.setTitle(stream.readUTF());
      }

      achievement.setWisdom(stream.readInt());
      achievement.setMana(stream.readInt());
      achievement.setFame(stream.readInt());
      if (stream.readBoolean()) {
         achievement.setNickname(stream.readUTF());
      }

      achievement.setRankPoints(stream.readInt());
      achievement.setTrait(stream.readInt());
      achievement.setMood(stream.readInt());
   }
}
