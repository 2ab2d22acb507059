/*
 * Decodes one key/value notice from the stream into a KeyValueResponse and passes it to the shared
 * dispatcher's listener through onNotice. The base response fields come first, then this message's
 * own fields in a fixed order that must match the order the sender wrote them.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for a key/value message.
 *
 */
public class AccountStatusReader implements IReader {
    final PacketDispatcher game;

    public AccountStatusReader(PacketDispatcher game) {
        this.game = game;
    }

    @Override
    public void read(DataInputStream paramDataInputStream) throws IOException {
        KeyValueResponse localKeyValueResponse = new KeyValueResponse();

        /*
         * Read the values from the stream into the message
         */
        ControllerResponse.read(localKeyValueResponse, paramDataInputStream);
        // Key, value and source are each preceded by a presence flag; a false flag leaves that
        // field unset and consumes no string.
        if (paramDataInputStream.readBoolean())
            localKeyValueResponse.setKey(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean())
            localKeyValueResponse.setValue(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean())
            localKeyValueResponse.setSource(paramDataInputStream.readUTF());
        // The enabled and hidden booleans have no presence flag and are always read, in this
        // order.
        localKeyValueResponse.setEnabled(paramDataInputStream.readBoolean());
        localKeyValueResponse.setHidden(paramDataInputStream.readBoolean());

        /*
         * Notify all listeners that the message was received
         */

        game.listener.onNotice(localKeyValueResponse);
    }
}
