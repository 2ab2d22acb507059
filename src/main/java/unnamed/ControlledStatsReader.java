/*
 * Decodes a detailed item response and hands it to handler.game.onB. After the controller header,
 * the stream carries an optional name, start and end times as longs, a count, a level, an optional
 * SliderRange and a code. Three optional arrays follow: ints, strings and SliderRange entries.
 * Every read must follow this order, since the fields carry no tags.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ControlledStatsReader implements IReader {
  public ControlledStatsReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    DetailedItemResponse packet = new DetailedItemResponse();
    ControllerResponse.read(packet, in);
    if(in.readBoolean()) {
      packet.setName(in.readUTF());
    }
    packet.setStartTime(in.readLong());
    packet.setEndTime(in.readLong());
    packet.setCount(in.readInt());
    packet.setLevel(in.readInt());
    if(in.readBoolean()) {
      SliderRange object = new SliderRange();
      SlotDataReader.read(object, in);
      packet.setItem(object);
    }
    packet.setCode(in.readInt());
    if(in.readBoolean()) {
      int length = readLength(in);
      // Each int is boxed into a list and later copied into an int array. The ints are read
      // without per-element flags, so unlike the other two arrays this one has no null slots.
      List<Integer> values = new ArrayList<Integer>();
      for(int i = 0; i < length; i++) {
        values.add(in.readInt());
      }
      int[] object = new int[values.size()];
      for(int i = 0; i < object.length; i++) {
        object[i] = values.get(i);
      }
      packet.setIds(object);
    }
    if(in.readBoolean()) {
      int length = readLength(in);
      List<String> object = new ArrayList<String>();
      for(int i = 0; i < length; i++) {
        // A false flag stores a null string; a true flag is followed by a modified UTF-8 string
        // with a two-byte length prefix.
        String element = null;
        if(in.readBoolean()) {
          element = in.readUTF();
        }
        object.add(element);
      }
      packet.setNames(object.toArray(new String[0]));
    }
    if(in.readBoolean()) {
      int length = readLength(in);
      List<SliderRange> object = new ArrayList<SliderRange>();
      for(int i = 0; i < length; i++) {
        SliderRange element = null;
        if(in.readBoolean()) {
          element = new SliderRange();
          SlotDataReader.read(element, in);
        }
        object.add(element);
      }
      packet.setItems(object.toArray(new SliderRange[0]));
    }
    handler.game.onB(packet);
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
