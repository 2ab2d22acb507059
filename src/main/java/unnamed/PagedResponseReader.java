/*
 * Decodes an IndexedEntriesResponse. After the shared ControllerResponse part come index and count
 * as plain ints, then an optional array of Envelope values decoded by EnvelopeReader. The result
 * goes to handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PagedResponseReader implements IReader {
    final PacketHandler sink;

    public PagedResponseReader(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final IndexedEntriesResponse obj = new IndexedEntriesResponse();
        ControllerResponse.read(obj, in);
        obj.setIndex(in.readInt());
        // Count is only stored. The entries array is sized by its own separate length int.
        obj.setCount(in.readInt());
        if (in.readBoolean()) {
            final Envelope[] data = new Envelope[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                if (in.readBoolean()) {
                    data[i] = new Envelope();
                    EnvelopeReader.readFields(data[i], in);
                }
            }
            obj.setEntries(data);
        }
        this.sink.game.handle(obj);
    }
}
