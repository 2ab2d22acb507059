/*
 * Decodes a roster reply into a NoteListResponse and hands it to owner.game.onB. The stream is
 * read in this order: base response fields, a presence flag, an int count, then a presence flag
 * and a Record for each entry.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HeroListReader implements IReader {
    final PacketHandler owner;

    public HeroListReader(final PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(final DataInputStream dis) throws IOException {
        final NoteListResponse nlr = new NoteListResponse();
        ControllerResponse.read(nlr, dis);
        if (dis.readBoolean()) {
            final int count = dis.readInt();
            // A negative count fails the read before the list is built, while a count of zero
            // gives an empty array.
            if (count < 0) {
                throw new IOException("Invalid roster size: " + count);
            }
            final List<Record> roster = new ArrayList<Record>();
            for (int x = 0; x < count; ++x) {
                Record record = null;
                // Absent entries stay null, so reading true, 2, false, then true plus a record
                // yields [null, record].
                if (dis.readBoolean()) {
                    PlayerProfileReader.read(record = new Record(), dis);
                }
                roster.add(record);
            }
            nlr.setNotes(roster.toArray(new Record[roster.size()]));
        }
        // Reached even when the list flag is false; an IOException thrown earlier skips this call.
        this.owner.game.onB(nlr);
    }
}
