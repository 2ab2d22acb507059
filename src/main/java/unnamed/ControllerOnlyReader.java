/*
 * Reads only the controller header into an EmptyResponse and passes it to handler.game.onAz;
 * nothing after the header is read for this message.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ControllerOnlyReader implements IReader {
  public ControllerOnlyReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    EmptyResponse packet = new EmptyResponse();
    ControllerResponse.read(packet, in);
    handler.game.onAz(packet);
  }

  final PacketHandler handler;
}
