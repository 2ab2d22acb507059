/*
 * Reads the same layout as SecondaryTextFlagReader (header, optional text, then a required
 * boolean) but dispatches through handle instead of onB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TextFlagReader implements IReader {

    public TextFlagReader(PacketHandler handler) {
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

        // This byte is the value itself; the text's presence flag was consumed by the readBoolean
        // above.
        boolean flagged = stream.readBoolean();
        response.setFlagged(flagged);
        this.handler.game.handle(response);
    }

    final PacketHandler handler;
}
