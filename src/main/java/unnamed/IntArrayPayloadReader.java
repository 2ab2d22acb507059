/*
 * Decodes an entry batch and hands it to handler.game.handle. The stream starts with an int total
 * and has no controller header. An optional array of Size2 entries follows, each flagged and
 * filled by PairReader.readFields.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntArrayPayloadReader implements IReader {
  public IntArrayPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    EntryBatch packet = new EntryBatch();
    // The total is stored as sent; it is not compared with the array length that follows.
    packet.setTotal(in.readInt());
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Size2> object = new ArrayList<Size2>();
      for(int i = 0; i < length; i++) {
        Size2 element = null;
        if(in.readBoolean()) {
          element = new Size2();
          PairReader.readFields(element, in);
        }
        object.add(element);
      }
      packet.setEntries(object.toArray(new Size2[0]));
    }
    handler.game.handle(packet);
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
