/*
 * Reads a Trade: an amount, an optional title, then a cost. HolderReader uses it to decode a
 * standing's detail.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class TradeReader {
   public static final void readFields( Trade trade, DataInputStream stream ) throws IOException {
      trade.setAmount(stream.readInt());
      if (stream.readBoolean()) {
         trade.setTitle(stream.readUTF());
      }

      trade.setCost(stream.readInt());
   }
}
