/*
 * Reads a response that carries only the common controller fields from the stream and passes it to
 * the game listener's onM callback.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader8 implements IReader {
   final PacketHandler client;

   public ResponseReader8(PacketHandler client) {
      this.client = client;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      EmptyResponse response = new EmptyResponse();
      ControllerResponse.read(response, stream);
      this.client.game.onM(response);
   }
}
