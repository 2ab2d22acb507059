/*
 * Decodes a holder with an optional Viewport and passes it to handler.game.handle. The Viewport is
 * filled by QuestReader.readFields after a true leading flag, and no controller header is read
 * before that flag.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalPayloadReader implements IReader {
  public OptionalPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    StatsHolder packet = new StatsHolder();
    if(in.readBoolean()) {
      Viewport object = new Viewport();
      QuestReader.readFields(object, in);
      packet.setStats(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
