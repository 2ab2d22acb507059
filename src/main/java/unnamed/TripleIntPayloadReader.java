/*
 * Decodes a paged entries response for handler.game.handle. The stream carries the controller
 * header and three ints for page, page size and total. An optional array of Mission2 entries
 * follows, each behind its own flag and filled by BoundsReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TripleIntPayloadReader implements IReader {
  public TripleIntPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    PagedEntriesResponse packet = new PagedEntriesResponse();
    ControllerResponse.read(packet, in);
    packet.setPage(in.readInt());
    packet.setPageSize(in.readInt());
    packet.setTotal(in.readInt());
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Mission2> object = new ArrayList<Mission2>();
      for(int i = 0; i < length; i++) {
        Mission2 element = null;
        if(in.readBoolean()) {
          element = new Mission2();
          BoundsReader.readFields(element, in);
        }
        // A false element flag stores null here, so a length of 3 with flags true, false, true
        // yields an array of three with the middle slot null.
        object.add(element);
      }
      packet.setEntries(object.toArray(new Mission2[0]));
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
