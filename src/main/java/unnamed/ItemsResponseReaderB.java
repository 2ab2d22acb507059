/*
 * Decodes a HistoryResponse whose only own field is an optional array of BookRecord values decoded
 * by NoticeReader. The result goes to handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemsResponseReaderB implements IReader {
    final PacketHandler sink;

    public ItemsResponseReaderB(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final HistoryResponse obj = new HistoryResponse();
        ControllerResponse.read(obj, in);
        if (in.readBoolean()) {
            final BookRecord[] data = new BookRecord[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                // Length 0 still calls setHistory with an empty array. A false outer flag skips
                // the setter.
                if (in.readBoolean()) {
                    data[i] = new BookRecord();
                    NoticeReader.readFields(data[i], in);
                }
            }
            obj.setHistory(data);
        }
        this.sink.game.handle(obj);
    }
}
