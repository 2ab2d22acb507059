/*
 * Reads the shared header and one optional Profile3 position, decoded by AchievementReader, then
 * passes the response to the handler's game through handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PositionReader implements IReader {

    public PositionReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        PositionResponse response = new PositionResponse();
        ControllerResponse.read(response, stream);
        if (stream.readBoolean()) {
            Profile3 position = new Profile3();
            AchievementReader.readFields(position, stream);
            response.setPosition(position);
        }

        // If the flag was false, the response reaches handle with no position set.
        this.handler.game.handle(response);
    }

    final PacketHandler handler;
}
