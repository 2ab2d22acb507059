/*
 * Reads a Job: priority, an optional label, retries and level ints, then deadline and status. The
 * deadline is a long and takes eight bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class StatsReader {
   public static final void readFields( Job job, DataInputStream stream ) throws IOException {
      job.setPriority(stream.readInt());
      if (stream.readBoolean()) {
         job.setLabel(stream.readUTF());
      }

      job.setRetries(stream.readInt());
      job.setLevel(stream.readInt());
      job.setDeadline(stream.readLong());
      job.setStatus(stream.readInt());
   }
}
