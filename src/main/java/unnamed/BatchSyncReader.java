/*
 * Decodes a SlotListResponse. It reads the ControllerResponse part, then an optional array of
 * DialogConfig slots, each filled by TradeOfferReader2.read, and passes the result to
 * handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class BatchSyncReader implements IReader {
    final PacketHandler handler;
    public BatchSyncReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final SlotListResponse slotListResponse = new SlotListResponse();
          ControllerResponse.read(slotListResponse,stream);
         // When the leading flag is zero, no length is read and setSlots is skipped, leaving slots
         // unset.
         if(stream.readBoolean()) {final DialogConfig[] slots = new DialogConfig[stream.readInt()];
            for (int i = 0; i < slots.length; i++) {
               // A per-slot flag of zero leaves that index null; for length 3 with flags 1,1,0,
               // only slot 2 is null.
               if(stream.readBoolean()) {slots[i] = new DialogConfig();
            TradeOfferReader2.read(slots[i],stream);
            }
            }
            slotListResponse.setSlots(slots);}
         handler.game.handle(slotListResponse);
    }
}
