/*
 * Reader for one response type: it reads an EmptyResponse from the stream through
 * ControllerResponse.read, then passes it to the handler's game listener through onH.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader4 implements IReader {
  public ResponseReader4(PacketHandler ph) {
    this.handler = ph;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
      EmptyResponse ok = new EmptyResponse();
      ControllerResponse.read(ok, in);
      this.handler.game.onH(ok);
  }

  final PacketHandler handler;
}
