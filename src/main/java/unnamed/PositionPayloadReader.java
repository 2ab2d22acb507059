/*
 * Decodes a holder with an optional Profile3 position and passes it to handler.game.handle without
 * reading a controller header. The position is filled by AchievementReader.readFields when the
 * first byte's flag is true.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PositionPayloadReader implements IReader {
  public PositionPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    PositionHolder packet = new PositionHolder();
    if(in.readBoolean()) {
      Profile3 object = new Profile3();
      AchievementReader.readFields(object, in);
      packet.setPosition(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
