/*
 * Decodes just the controller header, through ControllerResponse.read, into an EmptyResponse that
 * is then given to handler.game.onAE; no other bytes are read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SixthControllerOnlyReader implements IReader {
  public SixthControllerOnlyReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    EmptyResponse packet = new EmptyResponse();
    ControllerResponse.read(packet, in);
    handler.game.onAE(packet);
  }

  final PacketHandler handler;
}
