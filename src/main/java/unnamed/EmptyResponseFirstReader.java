/*
 * Decodes a message made of only the ControllerResponse part into an EmptyResponse and delivers it
 * to service.game.onAS; no further bytes are read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class EmptyResponseFirstReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        EmptyResponse emptyResponse = new EmptyResponse();

        ControllerResponse.read(emptyResponse, dataInputStream);
        service.game.onAS(emptyResponse);
    }

    /**
     * The target for the response; it is set once in the constructor.
     */
    final PacketHandler service;

    public EmptyResponseFirstReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
