/*
 * Decodes a paged products response and hands it to handler.game.handle. After the controller
 * header come page, page size and total as ints. An optional array of Slider entries follows, each
 * flagged and filled by InfoReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TripleIntProductsPayloadReader implements IReader {
  public TripleIntProductsPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    PagedProductsResponse packet = new PagedProductsResponse();
    ControllerResponse.read(packet, in);
    packet.setPage(in.readInt());
    packet.setPageSize(in.readInt());
    packet.setTotal(in.readInt());
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Slider> object = new ArrayList<Slider>();
      for(int i = 0; i < length; i++) {
        Slider element = null;
        if(in.readBoolean()) {
          element = new Slider();
          InfoReader.readFields(element, in);
        }
        object.add(element);
      }
      packet.setProducts(object.toArray(new Slider[0]));
    }
    handler.game.handle(packet);
  }

  private static int readLength(DataInputStream in) throws IOException {
    // The length is a signed four-byte int; any negative value fails with IOException, while zero
    // gives an empty products array and the loop body never runs.
    int length = in.readInt();
    if(length < 0) {
      throw new IOException("Negative array length: " + length);
    }
    return length;
  }

  final PacketHandler handler;
}
