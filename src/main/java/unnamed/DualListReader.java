/*
 * Decodes a TaskBatch: a mode int and two long timestamps, then two optional Squad arrays, pending
 * and completed. Each array is framed by a presence flag, a count and a presence flag per element,
 * and each present element is decoded by RewardDecoder.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DualListReader {
   public static final void readFields( TaskBatch batch, DataInputStream stream ) throws IOException {
      batch.setMode(stream.readInt());
      batch.setStartedAt(stream.readLong());
      batch.setFinishedAt(stream.readLong());
      int index;

      if (stream.readBoolean()) {
         int count = stream.readInt();
         // Negative lengths are rejected before the list is built. When the array's flag is false,
         // the batch's field is left untouched rather than set to an empty array.
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<Squad> pending = new ArrayList<Squad>();

         for(index = 0; index < count; ++index) {
            Squad squad = null;
            if (stream.readBoolean()) {
               squad = new Squad();
               RewardDecoder.decode(squad, stream);
            }
            // Absent squads become null entries, so the array length always equals count.
            pending.add(squad);
         }

         batch.setPending(pending.toArray(new Squad[pending.size()]));
      }

      if (stream.readBoolean()) {
         int count = stream.readInt();
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<Squad> completed = new ArrayList<Squad>();

         for(index = 0; index < count; ++index) {
            Squad squad = null;
            if (stream.readBoolean()) {
               squad = new Squad();
               RewardDecoder.decode(squad, stream);
            }
            completed.add(squad);
         }

         batch.setCompleted(completed.toArray(new Squad[completed.size()]));
      }

   }
}
