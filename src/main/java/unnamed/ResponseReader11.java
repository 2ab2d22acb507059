/*
 * Decodes one packet into an EmptyResponse through ControllerResponse.read and passes it to the
 * owner's game object via onT.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader11 implements IReader {
    final PacketHandler owner;

    public ResponseReader11(PacketHandler network) {
        this.owner = network;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EmptyResponse response = new EmptyResponse();
        // An IOException while reading propagates to the caller, and onT is then not called.
        ControllerResponse.read(response, stream);
        this.owner.game.onT(response);
    }
}
