/*
 * Decodes a titled item list response and hands it to handler.game.onB. The stream carries the
 * controller header, an int id, an optional UTF title and an int size. An optional array of
 * TicketBundle entries follows, each filled by DualChunkReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlternateSizedArrayPayloadReader implements IReader {
  public AlternateSizedArrayPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    TitledItemsResponse packet = new TitledItemsResponse();
    ControllerResponse.read(packet, in);
    packet.setId(in.readInt());
    if(in.readBoolean()) {
      packet.setTitle(in.readUTF());
    }
    // The size value is stored as sent and is separate from the array length read later; nothing
    // here checks that the two agree.
    packet.setSize(in.readInt());
    if(in.readBoolean()) {
      int length = readLength(in);
      List<TicketBundle> object = new ArrayList<TicketBundle>();
      for(int i = 0; i < length; i++) {
        TicketBundle element = null;
        if(in.readBoolean()) {
          element = new TicketBundle();
          DualChunkReader.readFields(element, in);
        }
        object.add(element);
      }
      packet.setItems(object.toArray(new TicketBundle[0]));
    }
    handler.game.onB(packet);
  }

  private static int readLength(DataInputStream in) throws IOException {
    int length = in.readInt();
    if(length < 0) {
      throw new IOException("Negative array length: " + length);
    }
    return length;
  }

  final PacketHandler handler;
}
