/*
 * Decodes a promotions response and hands it to handler.game.onB. After the controller header
 * comes a presence flag guarding an int length, followed by that many entries. Each entry has its
 * own flag and, when the flag is set, a Chat filled by ChatDecoder.decode.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlternatePromotionsPayloadReader implements IReader {
  public AlternatePromotionsPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    PromotionsResponse packet = new PromotionsResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Chat> object = new ArrayList<Chat>();
      for(int i = 0; i < length; i++) {
        Chat element = null;
        if(in.readBoolean()) {
          element = new Chat();
          ChatDecoder.decode(element, in);
        }
        object.add(element);
      }
      packet.setPromotions(object.toArray(new Chat[0]));
    }
    handler.game.onB(packet);
  }

  private static int readLength(DataInputStream in) throws IOException {
    // readInt reads four big-endian bytes, so a value with the high bit set arrives negative and
    // is rejected before any list is built.
    int length = in.readInt();
    if(length < 0) {
      throw new IOException("Negative array length: " + length);
    }
    return length;
  }

  final PacketHandler handler;
}
