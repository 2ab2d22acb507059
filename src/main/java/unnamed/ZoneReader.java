/*
 * Reads a Product2: weight, quantity and sequence ints, an optional name string, then price and
 * rank. ResponseReader16 calls it for each report.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ZoneReader {
   public static final void readFields( Product2 product, DataInputStream stream ) throws IOException {
      product.setWeight(stream.readInt());
      product.setQuantity(stream.readInt());
      product.setSequence(stream.readInt());
      if (stream.readBoolean()) {
         product.setName(stream.readUTF());
      }

      product.setPrice(stream.readInt());
      product.setRank(stream.readInt());
   }
}
