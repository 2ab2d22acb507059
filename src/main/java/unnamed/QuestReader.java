/*
 * Reads a Viewport as a top int, an eight-byte stamp, then a left int, which is sixteen bytes in
 * all.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class QuestReader {
   public static final void readFields( Viewport quest, DataInputStream stream ) throws IOException {
      quest.setTop(stream.readInt());
      quest.setStamp(stream.readLong());
      quest.setLeft(stream.readInt());
   }
}
