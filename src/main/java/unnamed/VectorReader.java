/*
 * Reads a SweepSelection as three ints, red, level and id, which is twelve bytes in all.
 * MailReader calls it for each entry.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class VectorReader {
   public static final void readFields( SweepSelection selection, DataInputStream stream ) throws IOException {
      selection.setRed(stream.readInt());
      selection.setLevel(stream.readInt());
      selection.setId(stream.readInt());
   }
}
