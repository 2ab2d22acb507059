/*
 * Decodes a ValueSet: an optional nested CombatUnit read by DetailReader and stored as the
 * listener, an active boolean, then an optional int array.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DungeonReader {
   public static final void readFields( ValueSet dungeon, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         CombatUnit unit = new CombatUnit();
         DetailReader.readFields(unit, stream);
         dungeon.setListener(unit);
      }

      dungeon.setActive(stream.readBoolean());
      if (stream.readBoolean()) {
         int count = stream.readInt();
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         // Unlike object arrays, int elements have no flag of their own. For example, a count of 2
         // means exactly eight bytes of ints follow.
         List<Integer> entries = new ArrayList<Integer>();

         for(int i = 0; i < count; ++i) {
            entries.add(stream.readInt());
         }

         // The boxed list is copied element by element into the primitive array that setValues
         // takes.
         int[] values = new int[entries.size()];
         for(int i = 0; i < values.length; ++i) {
            values[i] = entries.get(i);
         }

         dungeon.setValues(values);
      }

   }
}
