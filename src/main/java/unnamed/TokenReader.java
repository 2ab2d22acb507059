/*
 * Fills a Detail from a DataInputStream in stream order: a boolean flag, a UTF title only when the
 * flag is true, then an int amount.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class TokenReader {
   /**
    * An optional title (the item name) followed by the amount.
    */
   public static final void readFields( Detail detail, DataInputStream stream ) throws IOException {
      // With the flag false the title setter is not called, so a reused Detail keeps whatever
      // title it already had.
      if (stream.readBoolean()) {
         detail.setTitle(stream.readUTF());
      }

      detail.setAmount(stream.readInt());
   }
}
