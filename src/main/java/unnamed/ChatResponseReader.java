/*
 * Fills an EmptyResponse from the stream with ControllerResponse.read and passes it to the owner's
 * game object via onF; an IOException from reading reaches the caller before onF runs.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ChatResponseReader implements IReader {

    final PacketHandler owner;

    public ChatResponseReader(PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EmptyResponse response = new EmptyResponse();
        ControllerResponse.read(response, stream);
        this.owner.game.onF(response);
    }
}
