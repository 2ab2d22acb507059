/*
 * Reads only the common header into an EmptyResponse and passes it to the handler's game through
 * onK in the same call; no body bytes are read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class Op5ResponseReader implements IReader {
  public Op5ResponseReader(PacketHandler ph) {
    this.handler = ph;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
      EmptyResponse ok = new EmptyResponse();
      ControllerResponse.read(ok, in);
      this.handler.game.onK(ok);
  }

  final PacketHandler handler;
}
