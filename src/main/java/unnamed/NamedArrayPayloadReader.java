/*
 * Decodes a named list response and hands it to handler.game.handle. The controller header is
 * followed by an optional UTF name and then an optional array of Badge2 entries. Each entry is
 * flagged and filled by ScoreReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NamedArrayPayloadReader implements IReader {
  public NamedArrayPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    NamedListResponse packet = new NamedListResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      packet.setName(in.readUTF());
    }
    // The name and the array have separate presence flags, so either can be absent. A false name
    // flag consumes one byte, and reading moves on to the array flag.
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Badge2> object = new ArrayList<Badge2>();
      for(int i = 0; i < length; i++) {
        Badge2 element = null;
        if(in.readBoolean()) {
          element = new Badge2();
          ScoreReader.readFields(element, in);
        }
        object.add(element);
      }
      packet.setEntries(object.toArray(new Badge2[0]));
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
