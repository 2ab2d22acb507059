/*
 * Fills an EmptyResponse from the shared header alone and forwards it to the handler's game
 * through onAJ; nothing past the header is read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RequestConfirmedReader implements IReader {

    public RequestConfirmedReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EmptyResponse response = new EmptyResponse();
        ControllerResponse.read(response, stream);
        this.handler.game.onAJ(response);
    }

    final PacketHandler handler;
}
