/*
 * Turns one roster packet into a NoteListResponse and dispatches it to the owner's game before
 * returning; each present entry is filled by PlayerProfileReader.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the header and an optional list of records, the same layout HeroListReader reads, and
 * passes the list to the owner's game.
 */
public class NoteListReader implements IReader {
    final PacketHandler owner;

    public NoteListReader(final PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(final DataInputStream dis) throws IOException {
        final NoteListResponse nlr = new NoteListResponse();
        ControllerResponse.read(nlr, dis);
        // When this flag is false no count follows, and setNotes is never called.
        if (dis.readBoolean()) {
            final int count = dis.readInt();
            // A negative count stops decoding with IOException before any entry is read.
            if (count < 0) {
                throw new IOException("Invalid roster size: " + count);
            }
            final List<Record> roster = new ArrayList<Record>();
            for (int x = 0; x < count; ++x) {
                // Entries whose flag is false are added as null, so the array keeps wire
                // positions: count 3 with flags true, false, true gives [record, null, record].
                Record record = null;
                if (dis.readBoolean()) {
                    PlayerProfileReader.read(record = new Record(), dis);
                }
                roster.add(record);
            }
            nlr.setNotes(roster.toArray(new Record[roster.size()]));
        }
        this.owner.game.handle(nlr);
    }
}
