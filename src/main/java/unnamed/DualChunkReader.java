/*
 * Decodes a TicketBundle: scalar fields including an eight-byte timestamp, two optional strings,
 * then two optional Hero2 arrays decoded by identical loops. Each array is framed as a presence
 * flag, a non-negative int count, and then for each element a presence flag followed by
 * BoxReader's fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DualChunkReader {
   public static final void readFields( TicketBundle bundle, DataInputStream stream ) throws IOException {
      bundle.setCount(stream.readInt());
      bundle.setTimestamp(stream.readLong());
      bundle.setKind(stream.readInt());
      bundle.setPriority(stream.readInt());
      bundle.setVersion(stream.readInt());
      if (stream.readBoolean()) {
         bundle.setTitle(stream.readUTF());
      }

      if (stream.readBoolean()) {
         bundle.setAuthor(stream.readUTF());
      }

      // One loop counter serves both array loops, and each loop resets it to zero.
      int index;
      List<Hero2> primary;
      if (stream.readBoolean()) {
         int count = stream.readInt();
         // A negative count aborts the whole decode with an IOException before any element is
         // read. A count of zero yields an empty array.
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         primary = new ArrayList<Hero2>();

         for(index = 0; index < count; ++index) {
            Hero2 hero = null;
            if (stream.readBoolean()) {
               hero = new Hero2();
               BoxReader.readFields(hero, stream);
            }
            // Null is added for an absent element so positions are kept. For example, count 2 with
            // element flags true then false gives [hero, null].
            primary.add(hero);
         }

         bundle.setPrimary(primary.toArray(new Hero2[primary.size()]));
      }

      List<Hero2> secondary;
      if (stream.readBoolean()) {
         int count = stream.readInt();
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         secondary = new ArrayList<Hero2>();

         for(index = 0; index < count; ++index) {
            Hero2 hero = null;
            if (stream.readBoolean()) {
               hero = new Hero2();
               BoxReader.readFields(hero, stream);
            }
            secondary.add(hero);
         }

         bundle.setSecondary(secondary.toArray(new Hero2[secondary.size()]));
      }

   }
}
