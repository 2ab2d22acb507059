/*
 * IReader that parses a body-less controller response from the packet stream and passes it to the
 * owner's game listener through onQ.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PacketReader implements IReader
{
    final PacketHandler owner;
    
    public PacketReader(final PacketHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void read(final DataInputStream dataInputStream) throws IOException {
        final EmptyResponse controllerResponse = new EmptyResponse();
        // The fields common to every controller response are read into the empty response object,
        // which has no further fields.
        ControllerResponse.read(controllerResponse, dataInputStream);
        this.owner.game.onQ(controllerResponse);
    }
}
