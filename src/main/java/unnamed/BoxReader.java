/*
 * Reads a Hero2 as three ints, rank, level and age, then an optional title behind a presence flag.
 * DualChunkReader calls it for each array element.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class BoxReader {
   public static final void readFields( Hero2 hero, DataInputStream stream ) throws IOException {
      hero.setRank(stream.readInt());
      hero.setLevel(stream.readInt());
      hero.setAge(stream.readInt());
      if (stream.readBoolean()) {
         hero.setTitle(stream.readUTF());
      }

   }
}
