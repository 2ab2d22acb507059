/*
 * Decodes a holder with an optional ValueSet bonus and passes it to handler.game.handle. No
 * controller header is read; the first byte is the presence flag, and false leaves the bonus
 * unset.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class BonusPayloadReader implements IReader {
  public BonusPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    BonusHolder packet = new BonusHolder();
    if(in.readBoolean()) {
      ValueSet object = new ValueSet();
      DungeonReader.readFields(object, in);
      packet.setBonus(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
