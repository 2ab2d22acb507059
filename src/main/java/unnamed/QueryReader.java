/*
 * Decodes a message that carries only the part read by ControllerResponse.read into an
 * EmptyResponse and passes it to handler.game.onAO.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class QueryReader implements IReader {
    final PacketHandler handler;
    public QueryReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final EmptyResponse response = new EmptyResponse();
          // This is the only read, so whatever follows in the stream is left for the caller.
          ControllerResponse.read(response,stream);
         handler.game.onAO(response);
    }
}
