/*
 * Reads the common controller fields of a reply from the stream into an EmptyResponse and hands it
 * to the client's game listener through onS.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader10 implements IReader {
   final PacketHandler client;

   public ResponseReader10(PacketHandler client) {
      this.client = client;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      EmptyResponse response = new EmptyResponse();
      ControllerResponse.read(response, stream);
      this.client.game.onS(response);
   }
}
