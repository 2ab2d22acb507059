/*
 * Decodes a holder with an optional Grid2 status and passes it to handler.game.handle. The status
 * is filled by ShopReader.readFields when the leading flag is true, and no controller header
 * precedes the flag.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class StatusPayloadReader implements IReader {
  public StatusPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    StatusHolder packet = new StatusHolder();
    if(in.readBoolean()) {
      Grid2 object = new Grid2();
      ShopReader.readFields(object, in);
      packet.setStatus(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
