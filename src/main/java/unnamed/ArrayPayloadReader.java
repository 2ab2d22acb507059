/*
 * Decodes a votes response made of Mission entries and hands it to handler.game.handle. The
 * controller header is read first, then a flag, a non-negative length and that many flagged
 * entries filled by ItemStatsReader.read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayPayloadReader implements IReader {
  public ArrayPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    VotesResponse packet = new VotesResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Mission> object = new ArrayList<Mission>();
      for(int i = 0; i < length; i++) {
        Mission element = null;
        if(in.readBoolean()) {
          element = new Mission();
          ItemStatsReader.read(element, in);
        }
        object.add(element);
      }
      // toArray with a zero-length array allocates a Mission array of exactly the list size, null
      // slots included.
      packet.setVotes(object.toArray(new Mission[0]));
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
