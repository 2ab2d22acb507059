/*
 * Decodes an account response: the controller header, then a flag that, when true, is followed by
 * a TaskBatch filled by DualListReader.readFields. The packet goes to handler.game.handle whether
 * or not the account was present.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ControllerOptionalPayloadReader implements IReader {
  public ControllerOptionalPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    AccountResponse packet = new AccountResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      TaskBatch object = new TaskBatch();
      DualListReader.readFields(object, in);
      packet.setAccount(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
