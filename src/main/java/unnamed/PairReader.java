/*
 * Reads a Size2 as two ints, height first and then width.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class PairReader {
   public static final void readFields( Size2 size, DataInputStream stream ) throws IOException {
      size.setHeight(stream.readInt());
      size.setWidth(stream.readInt());
   }
}
