/*
 * Decodes a route weight: an optional TicketBundle route filled by DualChunkReader.readFields,
 * then two ints, step and weight. The two ints are read even when the route flag is false, and the
 * packet goes to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PairedIntPayloadReader implements IReader {
  public PairedIntPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    RouteWeight packet = new RouteWeight();
    if(in.readBoolean()) {
      TicketBundle object = new TicketBundle();
      DualChunkReader.readFields(object, in);
      packet.setRoute(object);
    }
    packet.setStep(in.readInt());
    packet.setWeight(in.readInt());
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
