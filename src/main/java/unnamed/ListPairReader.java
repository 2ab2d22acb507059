/*
 * Decodes an EntriesAndLinksResponse. It reads the ControllerResponse part, then two optional
 * arrays in a fixed order: Product2 entries read by ZoneReader.readFields, then Memo links read by
 * LabelReader.readFields. The result goes to handler.game.onB. The links block starts right where
 * the entries block ends, so both must be read fully and in this order.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ListPairReader implements IReader {
    final PacketHandler handler;
    public ListPairReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final EntriesAndLinksResponse entriesAndLinksResponse = new EntriesAndLinksResponse();
          ControllerResponse.read(entriesAndLinksResponse,stream);
         // The entries flag and length come first; a zero flag skips setEntries, and the stream
         // moves straight on to the links flag.
         if(stream.readBoolean()) {final Product2[] entries = new Product2[stream.readInt()];
            for (int i = 0; i < entries.length; i++) {
               // A per-element flag of zero leaves that slot null and reads no Product2 bytes.
               if(stream.readBoolean()) {entries[i] = new Product2();
            ZoneReader.readFields(entries[i],stream);
            }
            }
            entriesAndLinksResponse.setEntries(entries);}
         // Same layout as entries: a flag, an int length, then a flag per element, with unset Memo
         // slots left null.
         if(stream.readBoolean()) {final Memo[] links = new Memo[stream.readInt()];
            for (int i = 0; i < links.length; i++) {
               if(stream.readBoolean()) {links[i] = new Memo();
            LabelReader.readFields(links[i],stream);
            }
            }
            entriesAndLinksResponse.setLinks(links);}
         handler.game.onB(entriesAndLinksResponse);
    }
}
