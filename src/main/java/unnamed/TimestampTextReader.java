/*
 * Decodes a TimestampText, which has no ControllerResponse part: an eight-byte long timestamp,
 * then an optional string behind a presence flag. The result is passed to service.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TimestampTextReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        TimestampText timestampText = new TimestampText();

        timestampText.setTimestamp(dataInputStream.readLong());
        // When the flag is false the text is never set, and only nine bytes are read in all.
        if (dataInputStream.readBoolean())
            timestampText.setText(dataInputStream.readUTF());
        service.game.handle(timestampText);
    }

    final PacketHandler service;

    public TimestampTextReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
