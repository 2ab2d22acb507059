/*
 * Decodes a promotions response and hands it to handler.game.handle. The layout is the controller
 * header, a presence flag and an int length, then that many entries. Each entry's own flag decides
 * whether a Chat is decoded by ChatDecoder.decode or a null slot is stored.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PromotionsPayloadReader implements IReader {
  public PromotionsPayloadReader(final PacketHandler handler) {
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
    handler.game.handle(packet);
  }

  /**
   * Rejects a negative length with IOException; zero is accepted and produces an empty promotions
   * array.
   */
  private static int readLength(DataInputStream in) throws IOException {
    int length = in.readInt();
    if(length < 0) {
      throw new IOException("Negative array length: " + length);
    }
    return length;
  }

  final PacketHandler handler;
}
