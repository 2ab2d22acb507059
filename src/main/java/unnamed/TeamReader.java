/*
 * Decodes a FormField: nine optional strings in a fixed order, a size int, an enabled boolean, an
 * optional error text, and finally an optional array of MenuItem slots decoded by MenuItemReader.
 * Every optional value is preceded by its own one-byte presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TeamReader {
   public static final void readFields( FormField team, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         team.setPartner(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setSeller(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setHint(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setLabel(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setSubject(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setPlaceholder(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setBody(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setAmount(stream.readUTF());
      }

      if (stream.readBoolean()) {
         team.setSubline(stream.readUTF());
      }

      team.setSize(stream.readInt());
      // This boolean is the value itself, not a presence flag, and is always read.
      team.setEnabled(stream.readBoolean());
      if (stream.readBoolean()) {
         team.setErrorText(stream.readUTF());
      }

      if (stream.readBoolean()) {
         int count = stream.readInt();
         // A negative count throws an IOException. A count of zero sets an empty slot array.
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<MenuItem> slots = new ArrayList<MenuItem>();

         for(int i = 0; i < count; ++i) {
            MenuItem slot = null;
            if (stream.readBoolean()) {
               slot = new MenuItem();
               MenuItemReader.read(slot, stream);
            }
            // An absent slot is stored as null, which keeps every later slot at its stream index.
            slots.add(slot);
         }

         team.setSlots(slots.toArray(new MenuItem[slots.size()]));
      }

   }
}
