/*
 * Decodes a RecordListResponse2: the shared ControllerResponse part, then an optional BookRecord
 * array decoded by NoticeReader. The result goes to handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemsResponseReaderD implements IReader {
    final PacketHandler sink;

    public ItemsResponseReaderD(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final RecordListResponse2 obj = new RecordListResponse2();
        ControllerResponse.read(obj, in);
        if (in.readBoolean()) {
            // A negative length throws NegativeArraySizeException here, before any element is
            // read.
            final BookRecord[] data = new BookRecord[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                if (in.readBoolean()) {
                    data[i] = new BookRecord();
                    NoticeReader.readFields(data[i], in);
                }
            }
            obj.setRecords(data);
        }
        this.sink.game.handle(obj);
    }
}
