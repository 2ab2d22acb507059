/*
 * Decodes a reply that carries only the common header into a new EmptyResponse and passes it to
 * the game object of the PacketHandler given at construction.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader5 implements IReader {
  public ResponseReader5(PacketHandler ph) {
    this.handler = ph;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
      EmptyResponse ok = new EmptyResponse();
      ControllerResponse.read(ok, in);
      this.handler.game.onI(ok);
  }

  final PacketHandler handler;
}
