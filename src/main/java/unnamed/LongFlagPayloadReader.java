/*
 * Reads a fixed 13-byte record (an int code, a long timestamp and a boolean active flag) into a
 * CodeTimestamp and passes it to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class LongFlagPayloadReader implements IReader {
  public LongFlagPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    CodeTimestamp packet = new CodeTimestamp();
    packet.setCode(in.readInt());
    packet.setTimestamp(in.readLong());
    packet.setActive(in.readBoolean());
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
