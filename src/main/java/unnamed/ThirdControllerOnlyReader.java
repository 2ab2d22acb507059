/*
 * Only the controller header is read from the stream; it fills an EmptyResponse, which is
 * delivered to handler.game.onAB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ThirdControllerOnlyReader implements IReader {
  public ThirdControllerOnlyReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    EmptyResponse packet = new EmptyResponse();
    ControllerResponse.read(packet, in);
    handler.game.onAB(packet);
  }

  final PacketHandler handler;
}
