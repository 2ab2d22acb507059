/*
 * Reads an Insets from five consecutive four-byte ints taken in the order z-order, right, bottom,
 * x, y, which is twenty bytes in all.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CoordReader {
   public static final void readFields( Insets insets, DataInputStream stream ) throws IOException {
      insets.setZOrder(stream.readInt());
      insets.setRight(stream.readInt());
      insets.setBottom(stream.readInt());
      insets.setX(stream.readInt());
      insets.setY(stream.readInt());
   }
}
