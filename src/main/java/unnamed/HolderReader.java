/*
 * Reads a Standing: an optional Trade detail decoded by TradeReader, then score, level and rank
 * ints, then an active boolean that is always read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class HolderReader {
   public static final void readFields( Standing standing, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         Trade trade = new Trade();
         TradeReader.readFields(trade, stream);
         standing.setDetail(trade);
      }

      standing.setScore(stream.readInt());
      standing.setLevel(stream.readInt());
      standing.setRank(stream.readInt());
      standing.setActive(stream.readBoolean());
   }
}
