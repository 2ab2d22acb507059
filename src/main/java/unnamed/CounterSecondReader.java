/*
 * Decodes a counter message: the ControllerResponse part, then one four-byte int as the value. The
 * response is delivered to service.game.onB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class CounterSecondReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        CounterResponse counterResponse = new CounterResponse();

        ControllerResponse.read(counterResponse, dataInputStream);
        counterResponse.setValue(dataInputStream.readInt());
        service.game.onB(counterResponse);
    }

    /**
     * The target for each response; it is set once in the constructor.
     */
    final PacketHandler service;

    public CounterSecondReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
