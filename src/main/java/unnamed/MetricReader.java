/*
 * Reads a ProduceRecord as four longs and three ints in a fixed interleaved order, so each record
 * is exactly 44 bytes. MetricListReader calls it once per frame.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class MetricReader {
   public static final void readFields( ProduceRecord record, DataInputStream stream ) throws IOException {
      record.setDuration(stream.readLong());
      record.setOrder(stream.readInt());
      record.setEndTime(stream.readLong());
      record.setStartTime(stream.readLong());
      record.setLayer(stream.readInt());
      record.setPauseTime(stream.readLong());
      record.setTotalCount(stream.readInt());
   }
}
