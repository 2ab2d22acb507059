/*
 * Decodes an EntryListResponse2. It reads the ControllerResponse part, then an optional array of
 * Envelope2 records whose fields are filled by ProfileRecordReader.readProfile, and then passes
 * the object to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ArrayRecordReader implements IReader {
    final PacketHandler handler;
    public ArrayRecordReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final EntryListResponse2 entryListResponse = new EntryListResponse2();
          ControllerResponse.read(entryListResponse,stream);
         // A flag byte comes first and the int count follows only when the flag is nonzero;
         // otherwise setEntries is never called. A negative count throws
         // NegativeArraySizeException.
         if(stream.readBoolean()) {final Envelope2[] records = new Envelope2[stream.readInt()];
            for (int i = 0; i < records.length; i++) {
               // Each slot has its own flag; for a count of 2 with flags 1,0, slot 0 is read and
               // slot 1 stays null.
               if(stream.readBoolean()) {records[i] = new Envelope2();
            ProfileRecordReader.readProfile(records[i],stream);
            }
            }
            entryListResponse.setEntries(records);}
         handler.game.handle(entryListResponse);
    }
}
