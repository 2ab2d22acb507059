/*
 * Reads a Bounty as two four-byte ints, row first and then column.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class BountyReader {
   public static final void readFields( Bounty bounty, DataInputStream stream ) throws IOException {
      bounty.setRow(stream.readInt());
      bounty.setColumn(stream.readInt());
   }
}
