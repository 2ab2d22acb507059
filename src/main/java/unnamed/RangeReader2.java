/*
 * Reads a Range as two four-byte ints, min first and then max.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class RangeReader2 {
   public static final void readFields( Range range, DataInputStream stream ) throws IOException {
      range.setMin(stream.readInt());
      range.setMax(stream.readInt());
   }
}
