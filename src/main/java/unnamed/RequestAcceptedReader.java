/*
 * Reads only the shared header into an EmptyResponse and forwards it to the handler's game through
 * onAF; no bytes beyond the header are consumed.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RequestAcceptedReader implements IReader {

    public RequestAcceptedReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EmptyResponse response = new EmptyResponse();
        ControllerResponse.read(response, stream);
        this.handler.game.onAF(response);
    }

    final PacketHandler handler;
}
