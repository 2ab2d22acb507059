/*
 * Decodes a reply that has only the common header into a new EmptyResponse2 and passes it to the
 * session's game handler.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class EmptyResponse2Reader implements IReader {
   final PacketHandler session;

   public EmptyResponse2Reader(PacketHandler session) {
      this.session = session;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      EmptyResponse2 responseData = new EmptyResponse2();
      ControllerResponse.read(responseData, stream);
      // The handler runs before read returns.
      this.session.game.handle(responseData);
   }
}
