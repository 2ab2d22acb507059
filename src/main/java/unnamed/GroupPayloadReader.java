/*
 * Decodes a holder with an optional ItemGroup and passes it to handler.game.handle. The ItemGroup
 * is filled by ArrayRecordReader2.readArray when the leading flag is true, and no controller
 * header precedes that flag.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class GroupPayloadReader implements IReader {
  public GroupPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    GroupHolder packet = new GroupHolder();
    if(in.readBoolean()) {
      ItemGroup object = new ItemGroup();
      ArrayRecordReader2.readArray(object, in);
      packet.setGroup(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
