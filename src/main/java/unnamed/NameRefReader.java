/*
 * Reads an Option2: an optional label string behind a presence flag, then code and weight as
 * four-byte ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class NameRefReader {
   public static final void readFields( Option2 option, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         option.setLabel(stream.readUTF());
      }

      option.setCode(stream.readInt());
      option.setWeight(stream.readInt());
   }
}
