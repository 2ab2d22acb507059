/*
 * Decodes the shared header, an optional text string and a required flagged boolean into a
 * TextFlagResponse, then passes it to the handler's game through onB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SecondaryTextFlagReader implements IReader {

    public SecondaryTextFlagReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        TextFlagResponse response = new TextFlagResponse();
        ControllerResponse.read(response, stream);
        if (stream.readBoolean()) {
            String text = stream.readUTF();
            response.setText(text);
        }

        // Read whether or not text was present, so it always follows the text's flag and, when
        // that flag is set, the string.
        boolean flagged = stream.readBoolean();
        response.setFlagged(flagged);
        this.handler.game.onB(response);
    }

    final PacketHandler handler;
}
