/*
 * Decodes a kind and an optional detail: an int kind, then a flag that, when true, is followed by
 * an Animation filled by MetricListReader.readFields. The packet is passed to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class IntPayloadReader implements IReader {
  public IntPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    KindDetail packet = new KindDetail();
    packet.setKind(in.readInt());
    if(in.readBoolean()) {
      Animation object = new Animation();
      MetricListReader.readFields(object, in);
      packet.setDetail(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
