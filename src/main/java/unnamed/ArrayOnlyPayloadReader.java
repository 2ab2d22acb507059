/*
 * Decodes an offers response and hands it to handler.game.handle. After the controller header
 * comes an optional array of Job entries. Each entry has its own presence flag and is filled by
 * StatsReader.readFields when present.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayOnlyPayloadReader implements IReader {
  public ArrayOnlyPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    OffersResponse packet = new OffersResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Job> object = new ArrayList<Job>();
      for(int i = 0; i < length; i++) {
        Job element = null;
        if(in.readBoolean()) {
          element = new Job();
          StatsReader.readFields(element, in);
        }
        object.add(element);
      }
      // When the outer flag is false, setOffers is never called, so the offers stay at whatever
      // default OffersResponse gives them.
      packet.setOffers(object.toArray(new Job[0]));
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
