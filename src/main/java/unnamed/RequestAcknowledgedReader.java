/*
 * Reads only the shared header into an EmptyResponse and hands it to the handler's game through
 * onAG; nothing after the header is read from the stream.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RequestAcknowledgedReader implements IReader {

    public RequestAcknowledgedReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EmptyResponse response = new EmptyResponse();
        ControllerResponse.read(response, stream);
        this.handler.game.onAG(response);
    }

    final PacketHandler handler;
}
