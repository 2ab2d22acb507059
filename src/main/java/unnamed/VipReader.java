/*
 * Reads an OrderRecord: a priority, an optional note, an eight-byte timestamp, then status and
 * quantity ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class VipReader {
   public static final void readFields( OrderRecord state, DataInputStream stream ) throws IOException {
      state.setPriority(stream.readInt());
      if (stream.readBoolean()) {
         state.setNote(stream.readUTF());
      }

      state.setTimestamp(stream.readLong());
      state.setStatus(stream.readInt());
      state.setQuantity(stream.readInt());
   }
}
