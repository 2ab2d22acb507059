/*
 * Decodes a holder whose only field is an optional location: a leading flag, then a Friend filled
 * by FriendReader.readFields when the flag is true. The holder is passed to handler.game.handle
 * either way.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class LocationPayloadReader implements IReader {
  public LocationPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    LocationHolder packet = new LocationHolder();
    if(in.readBoolean()) {
      Friend object = new Friend();
      FriendReader.readFields(object, in);
      packet.setLocation(object);
    }
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
