/*
 * Decodes a ConfigResponse and delivers it to onB on the PacketHandler's game field. After the
 * shared part read by ControllerResponse.read come count and enabled, which are always present.
 * Then come an optional title and two optional object arrays, decoded by TokenReader and
 * NoticeReader.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FlaggedResponseReaderA implements IReader {
    final PacketHandler sink;

    public FlaggedResponseReaderA(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final ConfigResponse obj = new ConfigResponse();
        ControllerResponse.read(obj, in);
        obj.setCount(in.readInt());
        obj.setEnabled(in.readBoolean());
        if (in.readBoolean()) {
            obj.setTitle(in.readUTF());
        }
        if (in.readBoolean()) {
            final Detail[] data = new Detail[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                // Each element has its own presence flag, and a false flag leaves the slot null.
                // The array passed to setTags can therefore hold nulls even when its length is
                // nonzero.
                if (in.readBoolean()) {
                    data[i] = new Detail();
                    TokenReader.readFields(data[i], in);
                }
            }
            obj.setTags(data);
        }
        if (in.readBoolean()) {
            final BookRecord[] data = new BookRecord[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                if (in.readBoolean()) {
                    data[i] = new BookRecord();
                    NoticeReader.readFields(data[i], in);
                }
            }
            obj.setEntries(data);
        }
        this.sink.game.onB(obj);
    }
}
