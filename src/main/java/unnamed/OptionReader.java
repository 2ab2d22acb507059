/*
 * Reads a PlayerStats2: an id, optional name and title strings, score and lives ints, then an
 * active boolean that is always read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionReader {
   public static final void readFields( PlayerStats2 stats, DataInputStream stream ) throws IOException {
      stats.setId(stream.readInt());
      if (stream.readBoolean()) {
         stats.setName(stream.readUTF());
      }

      if (stream.readBoolean()) {
         stats.setTitle(stream.readUTF());
      }

      stats.setScore(stream.readInt());
      stats.setLives(stream.readInt());
      stats.setActive(stream.readBoolean());
   }
}
