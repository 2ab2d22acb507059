/*
 * Decodes an Animation: a cursor int, a looping boolean, then an optional array of ProduceRecord
 * frames. Each frame has its own presence flag and is decoded by MetricReader.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MetricListReader {
   public static final void readFields( Animation item, DataInputStream stream ) throws IOException {
      item.setCursor(stream.readInt());
      item.setLooping(stream.readBoolean());
      if (stream.readBoolean()) {
         int count = stream.readInt();
         // A negative length aborts with an IOException. A length of zero sets an empty frame
         // array on the item.
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<ProduceRecord> frames = new ArrayList<ProduceRecord>();

         for (int i = 0; i < count; ++i) {
            ProduceRecord frame = null;
            if (stream.readBoolean()) {
               frame = new ProduceRecord();
               MetricReader.readFields(frame, stream);
            }
            // Null keeps the index of an absent frame, so later frames stay at their stream
            // positions.
            frames.add(frame);
         }

         item.setEntries(frames.toArray(new ProduceRecord[frames.size()]));
      }

   }
}
