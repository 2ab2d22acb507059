/*
 * Decodes a Palette: a count int, then an optional array of SweepSelection entries. Each entry has
 * its own presence flag and is decoded by VectorReader.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MailReader {
   public static final void readFields( Palette mail, DataInputStream stream ) throws IOException {
      // This stored count is a separate read from the array length that follows the array's
      // presence flag.
      mail.setCount(stream.readInt());
      if (stream.readBoolean()) {
         int count = stream.readInt();
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<SweepSelection> colors = new ArrayList<SweepSelection>();

         for(int i = 0; i < count; ++i) {
            SweepSelection color = null;
            if (stream.readBoolean()) {
               color = new SweepSelection();
               VectorReader.readFields(color, stream);
            }
            // Absent entries are stored as null, so the array keeps one slot per counted entry.
            colors.add(color);
         }

         mail.setColors(colors.toArray(new SweepSelection[colors.size()]));
      }

   }
}
