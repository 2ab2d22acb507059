/*
 * Decodes a SummaryResponse whose one own field, after the shared ControllerResponse part, is an
 * optional GridLayout read by SizeReader2. When the flag is false, setSummary is skipped. The
 * result goes to handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalItemResponseReaderA implements IReader {
    final PacketHandler sink;

    public OptionalItemResponseReaderA(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final SummaryResponse obj = new SummaryResponse();
        ControllerResponse.read(obj, in);
        if (in.readBoolean()) {
            final GridLayout data = new GridLayout();
            SizeReader2.readFields(data, in);
            obj.setSummary(data);
        }
        this.sink.game.handle(obj);
    }
}
