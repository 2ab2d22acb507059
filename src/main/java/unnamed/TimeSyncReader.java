/*
 * Reads a TimestampResponse: after ControllerResponse.read, a single unconditional eight-byte long
 * sets the timestamp. The result goes to session.game.handle rather than to a callback whose name
 * starts with on, as the other readers use.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TimeSyncReader implements IReader {
   final PacketHandler session;

   public TimeSyncReader(PacketHandler session) {
      this.session = session;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      TimestampResponse responseData = new TimestampResponse();
      ControllerResponse.read(responseData, stream);
      responseData.setTimestamp(stream.readLong());
      this.session.game.handle(responseData);
   }
}
