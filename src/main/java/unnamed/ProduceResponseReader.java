/*
 * Decodes one reply from the stream, reading the shared header fields first and then an int code.
 * It passes the filled response to the controller's game handler.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ProduceResponseReader
  implements IReader
{
  final PacketHandler controller;

  public ProduceResponseReader(PacketHandler controller)
  {
    this.controller = controller;
  }

  @Override
  public void read(DataInputStream dis) throws IOException {
    CodeResponse r = new CodeResponse();
    ControllerResponse.read(r, dis);
    // The code must be read after the header, matching the order of the stream.
    r.setCode(dis.readInt());

    this.controller.game.handle(r);
  }
}
