/*
 * Reads a Schedule as six eight-byte longs, from start through expiry, followed by six four-byte
 * ints. There are no optional fields, so each record takes exactly 72 bytes (48 + 24).
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class GuildReader {
   public static final void readFields( Schedule guild, DataInputStream stream ) throws IOException {
      guild.setStartAt(stream.readLong());
      guild.setQueuedAt(stream.readLong());
      guild.setEndAt(stream.readLong());
      guild.setResumeAt(stream.readLong());
      guild.setLastAt(stream.readLong());
      guild.setExpiresAt(stream.readLong());
      guild.setGold(stream.readInt());
      guild.setBuyCount(stream.readInt());
      guild.setBuyLimit(stream.readInt());
      guild.setBucket(stream.readInt());
      guild.setSilver(stream.readInt());
      guild.setLane(stream.readInt());
   }
}
