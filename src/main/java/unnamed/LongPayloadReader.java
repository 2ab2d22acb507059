/*
 * Decodes a stamped label response for handler.game.handle. After the controller header come an
 * int count, a flag with an optional UTF label, and a long timestamp. The timestamp is read
 * whether or not the label was present.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class LongPayloadReader implements IReader {
  public LongPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    StampedLabelResponse packet = new StampedLabelResponse();
    ControllerResponse.read(packet, in);
    packet.setCount(in.readInt());
    if(in.readBoolean()) {
      packet.setLabel(in.readUTF());
    }
    packet.setTimestamp(in.readLong());
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
