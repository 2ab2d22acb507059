/*
 * Fills a Zone from the stream: an optional name, then an optional nested Grid decoded in place by
 * CharacterReader, then level and count as ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ArenaReader {
   public static final void readFields( Zone arena, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         arena.setName(stream.readUTF());
      }

      if (stream.readBoolean()) {
         Grid grid = new Grid();
         CharacterReader.read(grid, stream);
         arena.setLocation(grid);
      }

      arena.setLevel(stream.readInt());
      arena.setCount(stream.readInt());
   }
}
