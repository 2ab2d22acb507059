/*
 * Decodes a shop entry: an optional Detail shop via TokenReader.readFields, an optional UTF note,
 * then an int priority that is read unconditionally. There is no controller header, and the packet
 * goes to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class NamedIntPayloadReader implements IReader {
  public NamedIntPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    ShopEntry packet = new ShopEntry();
    if(in.readBoolean()) {
      Detail object = new Detail();
      TokenReader.readFields(object, in);
      packet.setShop(object);
    }
    if(in.readBoolean()) {
      packet.setNote(in.readUTF());
    }
    packet.setPriority(in.readInt());
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
