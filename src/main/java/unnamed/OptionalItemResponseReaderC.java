/*
 * Decodes a SingleRecordResponse: the shared ControllerResponse part, then an optional BookRecord
 * read by NoticeReader. When the flag is false, setRecord is never called. The result goes to
 * handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalItemResponseReaderC implements IReader {
    final PacketHandler sink;

    public OptionalItemResponseReaderC(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final SingleRecordResponse obj = new SingleRecordResponse();
        ControllerResponse.read(obj, in);
        if (in.readBoolean()) {
            final BookRecord data = new BookRecord();
            NoticeReader.readFields(data, in);
            obj.setRecord(data);
        }
        this.sink.game.handle(obj);
    }
}
