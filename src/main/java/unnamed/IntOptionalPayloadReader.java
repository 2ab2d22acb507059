/*
 * Decodes a level reward: an int level, then a flag and, when true, a Chat filled by
 * ChatDecoder.decode as the reward. The result goes to handler.game.handle, and no controller
 * header is read.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class IntOptionalPayloadReader implements IReader {
  public IntOptionalPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    LevelReward packet = new LevelReward();
    packet.setLevel(in.readInt());
    if(in.readBoolean()) {
      Chat object = new Chat();
      ChatDecoder.decode(object, in);
      packet.setReward(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
