/*
 * Reads the controller header into a fresh EmptyResponse and routes it to handler.game.onAA;
 * nothing beyond the header is consumed.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SecondControllerOnlyReader implements IReader {
  public SecondControllerOnlyReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    EmptyResponse packet = new EmptyResponse();
    ControllerResponse.read(packet, in);
    handler.game.onAA(packet);
  }

  final PacketHandler handler;
}
