/*
 * Reads a single flag and, when it is true, a UTF name into a NameHolder, then passes the holder
 * to handler.game.handle; a false flag leaves the name unset.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class NamedPayloadReader implements IReader {
  public NamedPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    NameHolder packet = new NameHolder();
    if(in.readBoolean()) {
      packet.setName(in.readUTF());
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
