/*
 * Reads one response from the stream into a new EmptyResponse through ControllerResponse.read,
 * then hands it to the owner's game object by calling onJ. An IOException from the read
 * propagates, and onJ is then not called.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader6 implements IReader {
    final PacketHandler owner;

    public ResponseReader6(PacketHandler p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void read(DataInputStream p_DataInput) throws IOException {
        EmptyResponse a_Response = new EmptyResponse();
        ControllerResponse.read(a_Response, p_DataInput);
        this.owner.game.onJ(a_Response);
    }
}
