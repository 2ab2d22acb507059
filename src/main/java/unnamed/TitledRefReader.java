/*
 * Reads a Summary2: an optional footnote, total and count ints, then optional subtitle and title
 * strings, each behind its own presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class TitledRefReader {
   public static final void readFields( Summary2 summary, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         summary.setFootnote(stream.readUTF());
      }

      summary.setTotal(stream.readInt());
      summary.setCount(stream.readInt());
      if (stream.readBoolean()) {
         summary.setSubtitle(stream.readUTF());
      }

      if (stream.readBoolean()) {
         summary.setTitle(stream.readUTF());
      }

   }
}
