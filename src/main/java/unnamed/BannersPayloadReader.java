/*
 * Decodes a banners response and hands it to handler.game.handle. The wire layout is the
 * controller header, then an optional array of flagged Notice entries filled by
 * ChatMessageReader.read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BannersPayloadReader implements IReader {
  public BannersPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    BannersResponse packet = new BannersResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Notice> object = new ArrayList<Notice>();
      // The loop reads exactly length entries; a stream that ends early makes readBoolean throw
      // EOFException, and the packet is not delivered.
      for(int i = 0; i < length; i++) {
        Notice element = null;
        if(in.readBoolean()) {
          element = new Notice();
          ChatMessageReader.read(element, in);
        }
        object.add(element);
      }
      packet.setBanners(object.toArray(new Notice[0]));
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
