/*
 * Reads the controller header into an EmptyResponse and delivers it to handler.game.onAD,
 * consuming nothing else from the stream for this message.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FifthControllerOnlyReader implements IReader {
  public FifthControllerOnlyReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    EmptyResponse packet = new EmptyResponse();
    ControllerResponse.read(packet, in);
    handler.game.onAD(packet);
  }

  final PacketHandler handler;
}
