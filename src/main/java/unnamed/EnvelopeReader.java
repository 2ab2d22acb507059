/*
 * Decodes an Envelope: an optional Ticket body read by QuestRewardReader, then an optional Record
 * header read by PlayerProfileReader, then an eight-byte timestamp. The body comes before the
 * header in the stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class EnvelopeReader {
   public static final void readFields( Envelope envelope, DataInputStream stream ) throws IOException {
      Ticket ticket;
      if (stream.readBoolean()) {
         ticket = new Ticket();
         QuestRewardReader.read(ticket, stream);
         envelope.setBody(ticket);
      }

      if (stream.readBoolean()) {
         Record unit = new Record();
         PlayerProfileReader.read(unit, stream);
         envelope.setHeader(unit);
      }

      envelope.setTimestamp(stream.readLong());
   }
}
