/*
 * Reads one server reply from the stream into a new EmptyResponse through ControllerResponse.read,
 * then passes the filled response to the client's game through onN.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemResponseReader implements IReader {

    final PacketHandler client;

    public ItemResponseReader(PacketHandler client){
        this.client = client;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EmptyResponse response = new EmptyResponse();
        ControllerResponse.read(response, stream);
        this.client.game.onN(response);
    }
}
