/*
 * Decodes a LabelHolder with no ControllerResponse part. A presence flag is followed, when true,
 * by a length-prefixed modified UTF-8 label, and the result goes to handle on the PacketHandler's
 * game field.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TextResponseReader implements IReader {
    final PacketHandler sink;

    public TextResponseReader(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final LabelHolder obj = new LabelHolder();
        if (in.readBoolean()) {
            obj.setLabel(in.readUTF());
        }
        this.sink.game.handle(obj);
    }
}
