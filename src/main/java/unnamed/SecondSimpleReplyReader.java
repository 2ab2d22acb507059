/*
 * Turns a reply with no body beyond the part ControllerResponse.read consumes into a fresh
 * EmptyResponse and delivers it to the session's game through onBd; nothing else is read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SecondSimpleReplyReader implements IReader {
   final PacketHandler session;

   public SecondSimpleReplyReader(PacketHandler session) {
      this.session = session;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      EmptyResponse responseData = new EmptyResponse();
      ControllerResponse.read(responseData, stream);
      this.session.game.onBd(responseData);
   }
}
