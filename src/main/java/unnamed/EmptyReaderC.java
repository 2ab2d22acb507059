/*
 * Reads a message that carries only the base response fields into an EmptyResponse and passes it
 * to the dispatcher's listener through onAccountClose.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for an empty message.
 *
 */
public class EmptyReaderC implements IReader {
    /**
     * Shared dispatcher; its listener field is looked up at read time, so whichever listener is
     * set then receives the message.
     */
    final PacketDispatcher game;

    public EmptyReaderC(PacketDispatcher game) {
        this.game = game;
    }

    @Override
    public void read(DataInputStream paramDataInputStream) throws IOException {
        EmptyResponse localEmptyResponse = new EmptyResponse();

        /*
         * Read the values from the stream into the message
         */
        ControllerResponse.read(localEmptyResponse, paramDataInputStream);

        /*
         * Notify all listeners that the message was received
         */

        game.listener.onAccountClose(localEmptyResponse);
    }
}
