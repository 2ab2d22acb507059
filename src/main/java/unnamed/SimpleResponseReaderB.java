/*
 * Decodes an EmptyResponse, which carries only the shared part read by ControllerResponse.read. It
 * passes the response to onAy on the PacketHandler's game field and consumes no further bytes.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SimpleResponseReaderB implements IReader {
    final PacketHandler sink;

    public SimpleResponseReaderB(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final EmptyResponse obj = new EmptyResponse();
        ControllerResponse.read(obj, in);
        this.sink.game.onAy(obj);
    }
}
