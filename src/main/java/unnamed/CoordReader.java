package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CoordReader {
   public static final void readFields( Insets insets, DataInputStream stream ) throws IOException {
      // Z-order is read first, ahead of the four edges.
      insets.setZOrder(stream.readInt());
      insets.setRight(stream.readInt());
      insets.setBottom(stream.readInt());
      insets.setTop(stream.readInt());
      insets.setLeft(stream.readInt());
   }
}
