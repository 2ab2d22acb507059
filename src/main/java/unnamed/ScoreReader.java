/*
 * Reads a Badge2 in this stream order: color and code ints, an optional label string, then
 * priority, extra and weight ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ScoreReader {
   public static final void readFields( Badge2 badge, DataInputStream stream ) throws IOException {
      badge.setColor(stream.readInt());
      badge.setCode(stream.readInt());
      if (stream.readBoolean()) {
         badge.setLabel(stream.readUTF());
      }

      badge.setPriority(stream.readInt());
      badge.setExtra(stream.readInt());
      badge.setWeight(stream.readInt());
   }
}
