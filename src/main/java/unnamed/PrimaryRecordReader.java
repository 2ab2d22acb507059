/*
 * Reads an Item2: a price, an optional GridLayout slot decoded by SizeReader2, an optional name,
 * then rank and count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class PrimaryRecordReader {
   public static final void readFields( Item2 item, DataInputStream stream ) throws IOException {
      item.setPrice(stream.readInt());
      if (stream.readBoolean()) {
         // SizeReader2 consumes the whole nested layout here, before the name's presence flag is
         // read.
         GridLayout layout = new GridLayout();
         SizeReader2.readFields(layout, stream);
         item.setSlot(layout);
      }

      if (stream.readBoolean()) {
         item.setName(stream.readUTF());
      }

      item.setRank(stream.readInt());
      item.setCount(stream.readInt());
   }
}
