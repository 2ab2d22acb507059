/*
 * Decodes a DetailedItemResponse and passes it to the session's game through onE. After
 * ControllerResponse.read, the fields come in a fixed order: bare longs and ints, a flag-prefixed
 * optional string and SliderRange, then three flag-prefixed arrays, the last of which reuses
 * SlotDataReader for each element.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class InventoryUpdateReader implements IReader {
   final PacketHandler session;

   public InventoryUpdateReader(PacketHandler session) {
      this.session = session;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      DetailedItemResponse responseData = new DetailedItemResponse();
      ControllerResponse.read(responseData, stream);
      if(stream.readBoolean()) {
         responseData.setName(stream.readUTF());
      }

      // startTime and endTime are eight-byte longs and count and level are four-byte ints, all
      // read with no flags, so these 24 bytes are always present.
      responseData.setStartTime(stream.readLong());
      responseData.setEndTime(stream.readLong());
      responseData.setCount(stream.readInt());
      responseData.setLevel(stream.readInt());
      if(stream.readBoolean()) {
         SliderRange item = new SliderRange();
         SlotDataReader.read(item, stream);
         responseData.setItem(item);
      }

      responseData.setCode(stream.readInt());
      if(stream.readBoolean()) {
         // Unlike the other arrays, ids has no per-element flag. Its ints are read bare, so a
         // length of 3 consumes exactly 12 bytes after the length.
         int[] ids = new int[stream.readInt()];

         int i;
         for(i = 0; i < ids.length; ++i) {
            ids[i] = stream.readInt();
         }

         responseData.setIds(ids);
      }

      if(stream.readBoolean()) {
         String[] names = new String[stream.readInt()];

         int i;
         for(i = 0; i < names.length; ++i) {
            if(stream.readBoolean()) {
               names[i] = stream.readUTF();
            }
         }

         responseData.setNames(names);
      }

      if(stream.readBoolean()) {
         SliderRange[] items = new SliderRange[stream.readInt()];

         int i;
         for(i = 0; i < items.length; ++i) {
            if(stream.readBoolean()) {
               items[i] = new SliderRange();
               SlotDataReader.read(items[i], stream);
            }
         }

         responseData.setItems(items);
      }

      this.session.game.onE(responseData);
   }
}
