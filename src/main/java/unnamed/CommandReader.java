/*
 * Reads one message body as a single big-endian int, wraps it in a SizeResponse, and passes it to
 * the session's game on the caller's thread.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class CommandReader implements IReader {

    final PacketHandler session;

    public CommandReader(PacketHandler session) {
        this.session = session;
    }

    public void read(DataInputStream in) throws IOException {
        SizeResponse resp = new SizeResponse();
        resp.setSize(in.readInt());
        session.game.handle(resp);
    }
}
